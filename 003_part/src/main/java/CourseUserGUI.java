/*
 * Shows a login window that turns a first and last name into a course file name and loads that
 * file into a CourseList. On success it replaces itself with the CourseGUI editor for that list. A
 * read failure keeps the user at login with an error dialog.
 */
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
	/**
	 * Created at field initialization so the login listener can use it as dialog owner and dispose
	 * it.
	 */
	private JFrame frame = new JFrame("User Information");
	private CourseList myCourses;

	public CourseUserGUI() {
		// Exit when "x" is clicked.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Creates a label for the title
		JLabel titleLbl = new JLabel("Enter your name to begin.", SwingConstants.CENTER);
		titleLbl.setFont(new Font("SansSerif", Font.BOLD, 24));
		titleLbl.setBounds(100, 50, 400, 50);
		
		JLabel firstNameLbl = new JLabel("First Name");
		firstNameLbl.setBounds(125, 100, 150, 30);
		JLabel lastNameLbl = new JLabel("Last Name");
		lastNameLbl.setBounds(325, 100, 150, 30);

		JTextField firstNameEntry = new JTextField();
		firstNameEntry.setBounds(125, 125, 150, 30);
		JTextField lastNameEntry = new JTextField();
		lastNameEntry.setBounds(325, 125, 150, 30);

		JButton loginBtn = new JButton("LOGIN");
		loginBtn.setBounds(250, 200, 100, 30);
		loginBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String firstName = firstNameEntry.getText();
				String lastName = lastNameEntry.getText();
				// Names are joined with no separator, so "Jane" and "Doe" give "JaneDoe.txt"; two
				// blank fields give ".txt".
				String fileName = firstName + lastName + ".txt";
				try {
					myCourses = new CourseList(fileName);
					myCourses.readCourses();
				} catch (IOException x) {
					x.printStackTrace();
					// Stay at login, so a course file that can't be read is not overwritten.
					JDialog fileError = new JDialog(frame, "File Error");
					JLabel fileErrorLabel = new JLabel("<html>" + "<body style='text-align: center'>"
							+ "Your course file" + "<br>" + "could not be read." + "</html>", SwingConstants.CENTER);
					fileErrorLabel.setFont(new Font("SansSerif", Font.BOLD, 24));

					fileError.setSize(300, 200);
					fileError.setLocationRelativeTo(frame);
					fileError.add(fileErrorLabel);
					fileError.setVisible(true);
					return;
				}
				// Only reached after a successful read. EXIT_ON_CLOSE acts only on a
				// window-closing event, so dispose here does not end the program before the
				// CourseGUI window opens.
				frame.dispose();
				new CourseGUI(myCourses);

			}
		});

		frame.add(titleLbl);
		frame.add(firstNameLbl);
		frame.add(lastNameLbl);
		frame.add(firstNameEntry);
		frame.add(lastNameEntry);
		frame.add(loginBtn);

		frame.setSize(600, 400);
		frame.setLocationRelativeTo(null);
		// Set after the adds but before setVisible, so the first layout pass uses each component's
		// setBounds position.
		frame.setLayout(null);
		frame.setResizable(false);
		frame.setVisible(true);
	}
}
