/*
 * Holds one course record (year, name, level, credits and grade) with getters and setters, and
 * orders courses by year, then by name ignoring case, which is the order the course list sorts
 * into.
 */
import java.util.Comparator;

public class Course implements Comparable<Course> {
	private int year;
	private String name;
	private String level;
	private double credits;
	private int grade;
	
	public Course(int y, String n, String l, double c, int g) {
		year = y;
		name = n;
		level = l;
		credits = c;
		grade = g;
	}
	
	public int getYear() { return year; }
	public String getName() { return name; }
	public String getLevel() { return level; }
	public double getCredits() { return credits; }
	public int getGrade() { return grade; }
	
	public void setYear(int newYear) { year = newYear; }
	public void setName(String newName) { name = newName; }
	public void setLevel(String newLevel) { level = newLevel; }
	public void setCredits(double newCredits) { credits = newCredits; }
	public void setGrade(int newGrade) { grade = newGrade; }

	@Override
	public int compareTo(Course c) {
		// For example, a 9th-grade "biology" sorts before a 9th-grade "Chemistry", and both sort
		// before any 10th-grade course.
		return Comparator.comparing(Course::getYear).thenComparing(Course::getName, String.CASE_INSENSITIVE_ORDER).compare(this, c);
	}
}
