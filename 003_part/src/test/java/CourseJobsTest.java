/*
 * Drives the whole course program through its windows, covering login, listing, adding and
 * deleting courses and the GPA label. Each result is checked against both the table as shown and
 * the course file on disk. Every step that touches Swing runs on the event thread through onEdt,
 * which waits for it. courseFile records each path it writes in files, and cleanUp disposes every
 * window and deletes those paths after each test, so tests do not see each other's windows or
 * files. The GPA rules are also checked without windows through a CourseList.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the whole program's windows as a user would. Surefire runs it in target/, where the
 * program keeps its course files; each file made here is removed afterwards.
 */
class CourseJobsTest {
	/**
	 * Paths to delete after each test; paths not made by courseFile are added by hand.
	 */
	private final List<Path> files = new ArrayList<>();

	@AfterEach
	void cleanUp() throws Exception {
		onEdt(() -> {
			for (Window w : Window.getWindows()) w.dispose();
			return null;
		});
		for (Path p : files) Files.deleteIfExists(p);
	}

	@Test
	void loginShowsSortedCoursesAndCreatesMissingFile() throws Exception {
		// The lines start unsorted: the table must order grade 9 before 12 as numbers, where text
		// order would put 12 first, and Art before english.
		courseFile("AdaLovelace", "12,Physics,AP/College,1.0,90", "9,english,Standard,1.0,80", "9,Art,Honors,0.5,95");
		Frame entry = login("Ada", "Lovelace");
		// A successful login closes the login window.
		assertNull(onEdt(() -> window("User Information")));
		assertEquals(List.of("9,Art,Honors,0.5,95", "9,english,Standard,1.0,80", "12,Physics,AP/College,1.0,90"), rows(entry));
		assertEquals("GPA = 3.45", gpaText(entry));

		// Made through courseFile so cleanUp removes it, then deleted so the login finds no file.
		Path missing = courseFile("NoFileYet");
		Files.delete(missing);
		close(entry);
		entry = login("NoFile", "Yet");
		// Login must create the missing file empty, and no courses give a GPA of 0.0.
		assertEquals(List.of(), Files.readAllLines(missing));
		assertEquals(List.of(), rows(entry));
		assertEquals("GPA = 0.0", gpaText(entry));

		// A file longer than the reader's buffer is read whole and kept whole.
		List<String> many = new ArrayList<>();
		for (int i = 0; i < 400; i++) many.add("9,Course " + i + ",Standard,1.0,90");
		Path big = courseFile("LongList", many.toArray(new String[0]));
		close(entry);
		entry = login("Long", "List");
		assertEquals(400, rows(entry).size());
		assertEquals(400, Files.readAllLines(big).size());
		close(entry);

		// A course file that can't be read keeps the user at login.
		Path unreadable = Files.createDirectory(Path.of("NoRead.txt"));
		files.add(unreadable);
		// login returns null here because no course entry window opens.
		assertNull(login("No", "Read"));
		assertNotNull(onEdt(() -> window("User Information")));
		assertNotNull(onEdt(() -> window("File Error")));
	}

	@Test
	void addPutsValidCourseInPlaceAndRejectsInvalidOnes() throws Exception {
		Path file = courseFile("GraceHopper", "10,Biology,Standard,1.0,90", "12,Physics,AP/College,1.0,90");
		Frame entry = login("Grace", "Hopper");
		List<String> expected = List.of("10,Biology,Standard,1.0,90", "11,chemistry, organic,Honors,2.0,80", "12,Physics,AP/College,1.0,90");
		List<JTextField> fields = onEdt(() -> {
			List<JTextField> f = all(entry, JTextField.class);
			List<JComboBox> boxes = all(entry, JComboBox.class);
			// The choice "11th" is saved as 11 and the credits "2" as 2.0, as the expected middle
			// line shows.
			boxes.get(0).setSelectedItem("11th");
			boxes.get(1).setSelectedItem("Honors");
			type(f, "chemistry, organic", "2", "80");
			button(entry, "Add Course").doClick();
			return f;
		});
		// The new course lands between grades 10 and 12 in both the table and the file.
		assertEquals(expected, rows(entry));
		assertEquals(expected, Files.readAllLines(file));
		assertEquals("GPA = 3.25", gpaText(entry));
		// A successful add clears all three text fields.
		assertEquals(List.of("", "", ""), onEdt(() -> List.of(fields.get(0).getText(), fields.get(1).getText(), fields.get(2).getText())));

		// Each pair is credits then grade: a grade of 101, four credits and empty credits must
		// each be refused.
		for (String[] bad : new String[][] {{"1", "101"}, {"4", "90"}, {"", "90"}}) {
			Window dialog = onEdt(() -> {
				type(fields, "Art", bad[0], bad[1]);
				button(entry, "Add Course").doClick();
				return window("Invalid Entry");
			});
			assertNotNull(dialog, "credits " + bad[0] + ", grade " + bad[1]);
			close(dialog);
			// After each refusal neither the table nor the file may change.
			assertEquals(expected, rows(entry));
			assertEquals(expected, Files.readAllLines(file));
		}

		// A name with a comma is read back at the next login.
		close(entry);
		assertEquals(expected, rows(login("Grace", "Hopper")));
	}

	@Test
	void deleteRemovesSelectedCourseOfSortedTable() throws Exception {
		Path file = courseFile("AlanTuring", "9,Art,Honors,0.5,95", "10,Biology,Standard,1.0,70", "12,Physics,AP/College,1.0,90");
		Frame entry = login("Alan", "Turing");
		assertEquals("GPA = 3.05", gpaText(entry));
		JTable table = onEdt(() -> {
			// Click the Grade header: ascending grades put Biology, the list's second course, first.
			JTable t = all(entry, JTable.class).get(0);
			JTableHeader header = t.getTableHeader();
			// Index 4 is the last of the five columns; the click lands at the centre of its header
			// cell.
			Rectangle r = header.getHeaderRect(4);
			header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
			// The delete must turn this view row into its list index; taking 0 as a list index
			// would remove Art instead.
			t.setRowSelectionInterval(0, 0);
			button(entry, "Delete Course").doClick();
			return t;
		});
		// The table keeps its grade sort after the delete, while the file stays in list order.
		List<String> shown = List.of("12,Physics,AP/College,1.0,90", "9,Art,Honors,0.5,95");
		List<String> saved = List.of("9,Art,Honors,0.5,95", "12,Physics,AP/College,1.0,90");
		assertEquals(shown, rows(entry));
		assertEquals(saved, Files.readAllLines(file));
		// Only Physics with one credit and Art with half a credit remain, 1.5 credits in all.
		assertEquals("GPA = 4.0833", gpaText(entry));

		assertNotNull(onEdt(() -> {
			// With nothing selected the delete must show a notice and change nothing.
			table.clearSelection();
			button(entry, "Delete Course").doClick();
			return window("No Course Selected");
		}));
		assertEquals(shown, rows(entry));
		assertEquals(saved, Files.readAllLines(file));
		assertEquals("GPA = 4.0833", gpaText(entry));
	}

	@Test
	void gpaWeighsLevelsAndSkipsFailingGrades() {
		// At a grade of 90 each level step adds a quarter point to the Standard 3.5.
		assertEquals(3.5, gpa(new Course(9, "A", "Standard", 1, 90)));
		assertEquals(3.75, gpa(new Course(9, "A", "Honors", 1, 90)));
		assertEquals(4.0, gpa(new Course(9, "A", "AP/College", 1, 90)));

		// 65 earns the base; under 65 the credits count with no points.
		assertEquals(1.0, gpa(new Course(9, "A", "Standard", 1, 65)));
		// (3.5 × 1 + 0 × 1) / 2 credits = 1.75; the 64 keeps its credit but earns nothing, even at
		// AP/College.
		assertEquals(1.75, gpa(new Course(9, "A", "Standard", 1, 90), new Course(9, "B", "AP/College", 1, 64)));

		// 3.5 / 3 = 1.16666... rounds to four places.
		assertEquals(1.1667, gpa(new Course(9, "A", "Standard", 1, 90), new Course(9, "B", "Standard", 2, 50)));
	}

	private static double gpa(Course... courses) {
		// Adding through the live list skips the file write.
		CourseList list = new CourseList("unused.txt");
		list.getCourses().addAll(List.of(courses));
		return list.calculateGPA();
	}

	private Path courseFile(String name, String... lines) throws Exception {
		// The program reads the first and last name joined, so Ada and Lovelace read
		// AdaLovelace.txt.
		Path p = Path.of(name + ".txt");
		files.add(p);
		Files.write(p, List.of(lines));
		return p;
	}

	/** Starts the program, logs in and returns the "Course Entry" window, or null when none opens. */
	private static Frame login(String first, String last) throws Exception {
		return onEdt(() -> {
			CourseRunner.main(new String[0]);
			Window login = window("User Information");
			// Fails at once if the program opened no login window.
			assertNotNull(login);
			List<JTextField> names = all(login, JTextField.class);
			names.get(0).setText(first);
			names.get(1).setText(last);
			button(login, "LOGIN").doClick();
			// Looked up right after the click, so the window must open during that click.
			return (Frame) window("Course Entry");
		});
	}

	private static void close(Window w) throws Exception {
		onEdt(() -> {
			w.dispose();
			return null;
		});
	}

	private static void type(List<JTextField> fields, String name, String credits, String grade) {
		fields.get(0).setText(name);
		fields.get(1).setText(credits);
		fields.get(2).setText(grade);
	}

	/** The table's rows as shown, in the course file's line format. */
	private static List<String> rows(Frame entry) throws Exception {
		// getValueAt takes view indexes, so rows come out in the table's sort order; joining with
		// commas lets a name holding a comma still match its file line.
		return onEdt(() -> {
			JTable t = all(entry, JTable.class).get(0);
			List<String> rows = new ArrayList<>();
			for (int r = 0; r < t.getRowCount(); r++) {
				List<String> cells = new ArrayList<>();
				for (int c = 0; c < t.getColumnCount(); c++) cells.add(String.valueOf(t.getValueAt(r, c)));
				rows.add(String.join(",", cells));
			}
			return rows;
		});
	}

	private static String gpaText(Frame entry) throws Exception {
		return onEdt(() -> {
			for (JLabel l : all(entry, JLabel.class)) {
				// The first label with this prefix is taken; null if none.
				if (l.getText().startsWith("GPA = ")) return l.getText();
			}
			return null;
		});
	}

	private static Window window(String title) {
		for (Window w : Window.getWindows()) {
			// Only Frame and Dialog titles are read; any other window gets null, which never
			// equals a title, and a hidden or disposed window is skipped.
			String t = w instanceof Frame f ? f.getTitle() : w instanceof Dialog d ? d.getTitle() : null;
			if (w.isShowing() && title.equals(t)) return w;
		}
		return null;
	}

	private static JButton button(Container c, String text) {
		for (JButton b : all(c, JButton.class)) {
			if (b.getText().equals(text)) return b;
		}
		// Failing with the button's text names what is missing instead of a later null pointer.
		throw new AssertionError("no button " + text);
	}

	private static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			// Depth first: a match comes before those inside it, which is the order the tests
			// index into.
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Container inner) found.addAll(all(inner, type));
		}
		return found;
	}

	private static <T> T onEdt(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<>(call);
		// invokeAndWait blocks until the step has run and throws an Error if called on the event
		// thread itself.
		SwingUtilities.invokeAndWait(task);
		// get rethrows the step's failure wrapped in an ExecutionException, so an assertion inside
		// it still fails the test.
		return task.get();
	}
}
