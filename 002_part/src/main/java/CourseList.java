import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Holds the courses in memory and mirrors them to a comma-separated file, one course per line as
 * year,name,level,credits,grade.
 */
public class CourseList {

    // Instance Variables
    private ArrayList<Course> myCourses;
    private String fileName;

    // Constructor
    public CourseList(String name) {

        // Set the file name
        this.fileName = name;

        // Initialize the course list
        this.myCourses = new ArrayList<>();

    }

    // Accessor
    public ArrayList<Course> getCourses() {
        // Returns the live list. Changes made through it skip sorting and the file write.
        return this.myCourses;
    }

    // Mutator
    public void addCourse(Course c) {

        // Add the course to the course list
        this.myCourses.add(c);

        // Sort the courses
        this.sortCourses();

        // Update the courses file
        try {
            // The whole file is rewritten on every change. A failed write is only printed, so
            // memory and file can then differ.
            this.writeCourses();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void removeCourse(String uid) {

        // Remove the course from the course list
        this.myCourses.removeIf(c -> c.getuniqueID() == uid);

        // Update the courses file
        try {
            this.writeCourses();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * The name is all between the year and the last three fields, so it may hold commas. A line
     * of fewer than four fields or a bad number throws and ends the read, with earlier lines
     * already loaded. The list is sorted once the file is read; the file is not written here.
     */
    public void readCourses() throws IOException {

        // Open the file; if it doesn't exist, create it
        File f = new File(this.fileName);
        if (f.exists()) {

            // Open the file
            BufferedReader br = new BufferedReader(new FileReader(this.fileName));

            // Read the file
            String line;
            while ((line = br.readLine()) != null) {

                // Split the line into its parts
                String[] values = line.split(",");

                // Create the course
                int year = Integer.parseInt(values[0]);
                String name = String.join(",", Arrays.copyOfRange(values, 1, values.length - 3));
                String level = values[values.length - 3];
                double credits = Double.parseDouble(values[values.length - 2]);
                int grade = Integer.parseInt(values[values.length - 1]);
                Course c = new Course(year, name, level, credits, grade);

                // Add the course to the course list
                this.myCourses.add(c);

            }

            // Close the file
            br.close();

            // Sort the courses
            this.sortCourses();

        } else {

            // Create the file
            f.createNewFile();

        }

    }

    public void writeCourses() throws IOException {

        // Open the file
        File f = new File(this.fileName);
        // FileWriter truncates the file, so the list must be complete before this runs.
        FileWriter courseWriter = new FileWriter(f);

        // Write the courses to the file
        for (Course c : this.myCourses) {
            courseWriter.write(c.getYear() + "," + c.getName() + "," + c.getLevel() + "," + c.getCredits() + "," + c.getGrade() + "\n");
        }

        // Close the file
        courseWriter.close();

    }

    public void sortCourses() {
        Collections.sort(this.myCourses);
    }

    public void displayCourses() {

        // Create a new CourseGUI
        new CourseGUI(this);

    }

    public double calculateGPA() {
        // Create two running sums
        double totalQualityPoints = 0;
        double totalCredits = 0;

        for (Course c : this.myCourses) {
            // Add the course's credits to the total credits
            totalCredits += c.getCredits();

            // Course grading only applied if the student has a grade >= D (65)
            if (c.getGrade() >= 65) {

                // For standard courses, the student will receive 1.0 quality points
                // For each point over 65, the student will receive an additional 0.1
                // quality points
                if (c.getLevel().equals("Standard")) {
                    // For example, 3 credits at grade 85 give 3 * (1.0 + 20 * 0.1) = 9.0 quality
                    // points.
                    totalQualityPoints += (c.getCredits()) * (1.0 + (c.getGrade() - 65) * 0.1);
                }
                // For honor courses, the student will receive 1.25 quality points
                // For each point over 65, the student will receive an additional 0.1
                // quality points
                else if (c.getLevel().equals("Honors")) {
                    totalQualityPoints += (c.getCredits()) * (1.25 + (c.getGrade() - 65) * 0.1);
                }
                // For AP/College courses, the student will receive 1.5 quality points
                // For each point over 65, the student will receive an additional 0.1
                // quality points
                else if (c.getLevel().equals("AP/College")) {
                    totalQualityPoints += (c.getCredits()) * (1.5 + (c.getGrade() - 65) * 0.1);
                }
            }
        }
        // Calculate the GPA to 4 decimal places
        double gpa = totalQualityPoints / totalCredits;
        // This rounds half up for positive values: 3.14159 becomes (int) 31416.4 = 31416, and
        // 31416 / 10000.0 = 3.1416.
        gpa = (int) (gpa * 10000 + 0.5) / 10000.0;
        return gpa;
    }

}
