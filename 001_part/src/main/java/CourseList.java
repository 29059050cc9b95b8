import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class CourseList {

	private ArrayList<Course> myCourses;
	private String fileName;
	
	public CourseList(String fileName) {
		this.fileName = fileName;
		myCourses = new ArrayList<Course>();
	}
	
	/**
	 * Returns the live list, so changes made through it skip sorting and saving.
	 */
	public ArrayList<Course> getCourses() { 
		return myCourses; 
	}
	
	public void addCourse(Course c) {
		myCourses.add(c);
		// Sorting before saving keeps the file, and the table built from the list, in year and
		// name order.
		sortCourses();
		try {
			writeCourses();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The index is a position in the sorted list. Removing an item keeps the order, so no re-sort
	 * is needed.
	 */
	public void removeCourse(int idx) {
		myCourses.remove(idx);
		try {
			writeCourses();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void readCourses() throws IOException {
		File f = new File(fileName);
		if (f.exists()) {
			BufferedReader br = new BufferedReader(new FileReader(fileName));
			String line;    
			while ((line = br.readLine()) != null) {
			
				// parse the comma-separated course fields; the name, which may hold commas, is all
				// between the year and the last three fields
				String[] values = line.split(",");
				int year = Integer.parseInt(values[0]);
				String name = String.join(",", Arrays.copyOfRange(values, 1, values.length - 3));
				String level = values[values.length - 3];
				double credits = Double.parseDouble(values[values.length - 2]);
				int grade = Integer.parseInt(values[values.length - 1]);
				
				// The file is not written while it is read; the list is sorted once at the end.
				myCourses.add(new Course(year, name, level, credits, grade));
			}
			br.close();
			sortCourses();
		}
		else {
			// A missing file is created empty, and the list stays empty.
			f.createNewFile();
		}
	}
	
	public void writeCourses() throws IOException {
		File f = new File(fileName);
		// Overwrites the whole file with the current list.
		FileWriter courseWriter = new FileWriter(f);
		
		for (Course c : myCourses) {
			courseWriter.write(c.getYear() + "," + c.getName() + "," + c.getLevel() + "," + c.getCredits() +
					"," + c.getGrade() + "\n");
		}
		courseWriter.close();
	}
	
	public void sortCourses() {
		Collections.sort(myCourses);
	}
	
	public void displayCourses() {
		new CourseGUI(this);
	}
	
	public double calculateGPA() {
		
		// retrieve the number of credits for each class and the quality points
		double totalCredits = 0;
		double totalQualityPoints = 0;
		for (Course c : myCourses) {
			totalCredits += c.getCredits();
			
			// A grade below 65 still adds its credits but no points. A level other than the three
			// listed also adds no points.
			if (c.getGrade() >= 65) {
				if (c.getLevel().equals("Standard")) {
					// For example, 1 credit at grade 90 gives 1 + 0.1 × 25 = 3.5. Honors gives
					// 3.75.
					totalQualityPoints += c.getCredits() * (1 + .1 * (c.getGrade() - 65));
				}
				else if (c.getLevel().equals("Honors")) {
					totalQualityPoints += c.getCredits() * (1.25 + .1 * (c.getGrade() - 65));
				}
				else if (c.getLevel().equals("AP/College")) {
					totalQualityPoints += c.getCredits() * (1.5 + .1 * (c.getGrade() - 65));
				}
			}
		}
		
		// find the quotient
		double gpa = totalQualityPoints / totalCredits;
		
		// round to 4 decimal places
		gpa = ((int) (gpa * 10000 + 0.5)) / 10000.0;
		return gpa;
		
	}
}
