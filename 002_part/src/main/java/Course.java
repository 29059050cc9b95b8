/*
 * Holds one course record with a random UUID string as its identity, plus its school year, name,
 * level, credits and grade, all reachable through getters and setters. Its natural order lets
 * lists of courses be sorted by year and then by name.
 */
import java.util.Comparator;
import java.util.UUID;

public class Course implements Comparable<Course> {
    private String uniqueID;
    private int year;
    private String name;
    private String level;

    private double credits;

    private int grade;

    public Course(int y, String n, String l, double c, int g) {
        // The ID is set only here and has no setter, so it stays fixed for this object's life;
        // because the course file does not store it, reading the file again gives every course a
        // new ID.
        uniqueID = UUID.randomUUID().toString();
        year = y;
        name = n;
        level = l;
        credits = c;
        grade = g;
    }

    public String getuniqueID() {
        return uniqueID;
    }

    public Integer getYear() {
        return year;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public double getCredits() {
        return credits;
    }

    public int getGrade() {
        return grade;
    }

    public void setYear(int newYear) {
        year = newYear;
    }

    public void setName(String newName) {
        name = newName;
    }

    public void setLevel(String newLevel) {
        level = newLevel;
    }

    public void setCredits(double newCredits) {
        credits = newCredits;
    }

    public void setGrade(int newGrade) {
        grade = newGrade;
    }

    /*
     * Sort by year, then by name ignoring case
     */
    @Override
    public int compareTo(Course c) {
        // A new comparator is built on each call; for example (9, "Zoology") sorts before (10,
        // "algebra"), and (10, "algebra") before (10, "Biology"), while names that differ only in
        // case compare as 0.
        return Comparator.comparing(Course::getYear)
                .thenComparing(Course::getName, String.CASE_INSENSITIVE_ORDER)
                .compare(this, c);
    }
}
