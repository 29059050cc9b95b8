/*
 * Logs in through the program's windows on the Swing event thread, then checks the course entry
 * table against a long course file. It also checks that an unreadable course file leaves the user
 * at login. onEdt runs each step there and waits for it; window finds a showing window by title,
 * and all gathers a window's components in container order.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Logs in through the first part's own windows, as it runs with only its classes on the class path.
 */
class CourseLoginTest {
	private final Path longList = Path.of("LongList.txt");
	private final Path noRead = Path.of("NoRead.txt");

	@AfterEach
	void cleanUp() throws Exception {
		// Disposing every window keeps a later lookup by title from finding one left open by this
		// test.
		onEdt(() -> {
			for (Window w : Window.getWindows()) w.dispose();
			return null;
		});
		Files.deleteIfExists(longList);
		Files.deleteIfExists(noRead);
	}

	@Test
	void loginReadsWholeFileAndStaysWhenFileCannotBeRead() throws Exception {
		// Longer than the reader's buffer, with a name holding a comma at the end.
		List<String> lines = new ArrayList<>();
		for (int i = 0; i < 400; i++) lines.add("9,Course " + i + ",Standard,1.0,90");
		// Split on every comma this line gives six fields, yet the name column must read "Art,
		// Design".
		lines.add("10,Art, Design,Honors,0.5,95");
		Files.write(longList, lines);
		// First and last name pick the file: Long and List read LongList.txt.
		login("Long", "List");
		JTable table = onEdt(() -> all(window("Course Entry"), JTable.class).get(0));
		assertEquals(401, table.getRowCount());
		assertEquals("Art, Design", table.getValueAt(400, 1));
		assertEquals(401, Files.readAllLines(longList).size());

		// A directory at this path exists but cannot be read as a course file.
		Files.createDirectory(noRead);
		onEdt(() -> {
			// Closed first, so the null check below can only see a window opened by the second
			// login.
			window("Course Entry").dispose();
			return null;
		});
		login("No", "Read");
		assertNull(onEdt(() -> window("Course Entry")));
		assertNotNull(onEdt(() -> window("User Information")));
		assertNotNull(onEdt(() -> window("File Error")));
	}

	private static void login(String first, String last) throws Exception {
		onEdt(() -> {
			CourseRunner.main(new String[0]);
			Container login = window("User Information");
			List<JTextField> names = all(login, JTextField.class);
			// The first text field found is taken as the first name and the second as the last
			// name.
			names.get(0).setText(first);
			names.get(1).setText(last);
			all(login, JButton.class).get(0).doClick();
			return null;
		});
	}

	private static Window window(String title) {
		for (Window w : Window.getWindows()) {
			String t = w instanceof Frame f ? f.getTitle() : w instanceof Dialog d ? d.getTitle() : null;
			if (w.isShowing() && title.equals(t)) return w;
		}
		return null;
	}

	private static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Container inner) found.addAll(all(inner, type));
		}
		return found;
	}

	private static <T> T onEdt(Callable<T> call) throws Exception {
		FutureTask<T> task = new FutureTask<>(call);
		SwingUtilities.invokeAndWait(task);
		// get rethrows the step's failure wrapped in an ExecutionException, so an assertion inside
		// it still fails the test.
		return task.get();
	}
}
