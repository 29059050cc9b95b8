import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class CourseUserGUI {
	
	private JFrame frame;
	private CourseList myCourses;
	
	/**
	 * Login window. The entered names choose which course file is loaded.
	 */
	public CourseUserGUI() {
		
		frame = new JFrame("User Information");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); // exit the application when the frame closes
		
		// title label for frame
		JLabel titleLbl = new JLabel("Enter your name to begin.", SwingConstants.CENTER);
		titleLbl.setFont(new Font("SansSerif",Font.BOLD,24));
		titleLbl.setBounds(100, 50, 400, 50);

		// bottom name labels
		JLabel firstNameLbl = new JLabel("First Name");
		firstNameLbl.setBounds(125, 100, 150, 30);
		JLabel lastNameLbl = new JLabel("Last Name");
		lastNameLbl.setBounds(325, 100, 150, 30);
		
		// bottom name entry
		JTextField firstNameEntry = new JTextField();
		firstNameEntry.setBounds(125, 125, 150, 30);
		JTextField lastNameEntry = new JTextField();
		lastNameEntry.setBounds(325, 125, 150, 30);
		
		// button to login
		JButton loginBtn = new JButton("LOGIN");
		loginBtn.setBounds(250, 200, 100, 30);
		loginBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// retrieve inputs from fields
				String firstName = firstNameEntry.getText();
				String lastName = lastNameEntry.getText();
				
				// append file name
				String fileName = firstName + lastName + ".txt";
				
				// read in course information
				myCourses = new CourseList(fileName);
				try {
					// On a read failure login stays open, so the file is not overwritten.
					myCourses.readCourses();
				} catch (IOException x) {
					x.printStackTrace();
					JDialog fileError = new JDialog(frame, "File Error");
					JLabel fileErrorLabel = new JLabel("<html><body style='text-align: center'>Your course file<br>could not be read.</html>",
						SwingConstants.CENTER);
					fileErrorLabel.setFont(new Font("SansSerif",Font.BOLD,24));
					fileError.setSize(300, 200);
					fileError.setLocationRelativeTo(frame);
					fileError.add(fileErrorLabel);
					fileError.setVisible(true);
					return;
				}
				
				// open the course entry window
				frame.dispose();
				new CourseGUI(myCourses);
				
			}
			
		});
		
		// add stuff to frame
		frame.add(titleLbl);
		frame.add(firstNameLbl);
		frame.add(lastNameLbl);
		frame.add(firstNameEntry);
		frame.add(lastNameEntry);
		frame.add(loginBtn);
		
		// frame properties
		frame.setSize(600,400);
		// A null layout lets the setBounds positions above take effect.
		frame.setLayout(null);
		frame.setResizable(false);
		frame.setVisible(true);
		
	}

}
