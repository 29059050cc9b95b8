/**
 * Starts the program by opening the name entry window.
 */
public class CourseRunner {
	
	
	
	public static void main(String[] args) {
		
		// initialize GUI
		new CourseUserGUI();
		
	}

}
