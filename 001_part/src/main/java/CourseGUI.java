/*
 * Builds the course entry window for a CourseList: a form, Add and Delete buttons, a GPA label and
 * a course table. Each button handler changes the list, which rewrites its file, then refreshes
 * the GPA label and calls resetTable to rebuild every row from the list. Delete maps selected
 * table rows straight to list indices, which works because each change ends with the table rebuilt
 * in the list's order.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

public class CourseGUI {
	
	private JFrame frame;
	private DefaultTableModel model;
	private CourseList myCourses;
	
	public CourseGUI(CourseList myCourses) {
		
		// initialize the course list
		this.myCourses = myCourses;
		
		// frame for the application
		frame = new JFrame("Course Entry");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); // exit the application when the frame closes
		
		// title label for the frame
		JLabel titleLbl = new JLabel("Course Entry Form", SwingConstants.CENTER);
		titleLbl.setFont(new Font("SansSerif",Font.BOLD,36));
		titleLbl.setBounds(100, 10, 600, 50);
		
		// update the course table
		String columnNames[] = {"Year", "Course", "Level", "Credits", "Grade"};
		model = new DefaultTableModel(columnNames, 0);
		// The model must exist before this call, which fills the table with the courses already in
		// the list when the window opens.
		resetTable();
		JTable courseTable = new JTable();
		courseTable.setModel(model);
		
		// Preferred widths act as proportions when the table spreads its columns over the
		// 750-pixel scroll pane, so the name column gets most of the room.
		courseTable.getColumnModel().getColumn(0).setPreferredWidth(10);
		courseTable.getColumnModel().getColumn(1).setPreferredWidth(200);
		courseTable.getColumnModel().getColumn(2).setPreferredWidth(50);
		courseTable.getColumnModel().getColumn(3).setPreferredWidth(10);
		courseTable.getColumnModel().getColumn(4).setPreferredWidth(10);
		
		// define a scrollpane for the table
		JScrollPane scrollPane = new JScrollPane(courseTable);
		scrollPane.setPreferredSize(new Dimension(750, 250));
		
		// add labels for course information
		JLabel yearLabel = new JLabel("Year");
		yearLabel.setBounds(75, 100, 75, 30);
		JLabel nameLabel = new JLabel("Course Name");
		nameLabel.setBounds(175, 100, 250, 30);
		JLabel levelLabel = new JLabel("Course Level");
		levelLabel.setBounds(450, 100, 100, 30);
		JLabel creditsLabel = new JLabel("Credits");
		creditsLabel.setBounds(575, 100, 50, 30);
		JLabel gradeLabel = new JLabel("Grade");
		gradeLabel.setBounds(650, 100, 50, 30);
		
		// add component for course information
		String[] years = {"9th", "10th", "11th", "12th"};
		JComboBox<String> yearComboBox = new JComboBox<>(years);
		yearComboBox.setBounds(75, 125, 75, 30);
		JTextField nameText = new JTextField();
		nameText.setBounds(175, 125, 250, 30);
		String[] levels = {"Standard", "Honors", "AP/College"};
		JComboBox<String> levelComboBox = new JComboBox<>(levels);
		levelComboBox.setBounds(450, 125, 100, 30);
		JTextField creditsText = new JTextField();
		creditsText.setBounds(575, 125, 50, 30);
		JTextField gradeText = new JTextField();
		gradeText.setBounds(650, 125, 50, 30);
		
		// add GPA label
		JLabel GPALabel = new JLabel("GPA = " + myCourses.calculateGPA(), SwingConstants.CENTER);
		GPALabel.setFont(new Font("SansSerif",Font.BOLD,24));
		GPALabel.setBounds(250,250,300,50);
		
		// add add course button
		JButton courseEntryButton = new JButton("Add Course");
		courseEntryButton.setBounds(225, 200, 150, 30);
		courseEntryButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				
				try {
					// The menu index maps to the grade level: "9th" is index 0, giving 9, and
					// "12th" is index 3, giving 12.
					int year = yearComboBox.getSelectedIndex() + 9;
					String name = nameText.getText();
					String level = (String)levelComboBox.getSelectedItem();
					// Blank or non-numeric credits or grade text throws here, so control jumps to
					// the generic error dialog below and nothing is added.
					double credits = Double.parseDouble(creditsText.getText());
					int grade = Integer.parseInt(gradeText.getText());
					
					// Grade is checked before credits, so when both are out of range only the
					// grade dialog appears, and either dialog leaves the list and fields
					// untouched.
					if (grade < 0 || grade > 100) {
						JDialog invalidGradeEntry = new JDialog(frame, "Invalid Entry");
						JLabel gradeErrorLabel = new JLabel("<html><body style='text-align: center'>Your grade must be<br>between 0 and 100.</html>",
							SwingConstants.CENTER);
						gradeErrorLabel.setFont(new Font("SansSerif",Font.BOLD,24));
						invalidGradeEntry.setSize(300, 200);
						invalidGradeEntry.setLocationRelativeTo(frame);
						invalidGradeEntry.add(gradeErrorLabel);
						invalidGradeEntry.setVisible(true);
					}
					else if (credits < 0 || credits > 3) {
						JDialog invalidCreditEntry = new JDialog(frame, "Invalid Entry");
						JLabel creditErrorLabel = new JLabel("<html><body style='text-align: center'>Your credits must be<br>between 0 and 3.</html>",
							SwingConstants.CENTER);
						creditErrorLabel.setFont(new Font("SansSerif",Font.BOLD,24));
						invalidCreditEntry.setSize(300, 200);
						invalidCreditEntry.setLocationRelativeTo(frame);
						invalidCreditEntry.add(creditErrorLabel);
						invalidCreditEntry.setVisible(true);
					}
					else {
						
						// reset the name, credits, and grade
						nameText.setText("");
						creditsText.setText("");
						gradeText.setText("");
						
						// add course properly
						Course newCourse = new Course(year, name, level, credits, grade);
						myCourses.addCourse(newCourse);
						model.addRow(new Object[]{year + "th", name, level, credits, grade});
						
						// update GPA display
						GPALabel.setText("GPA = " + myCourses.calculateGPA());
						
						// rebuild the table from the sorted course list
						resetTable();
					}
					
				}
				catch (Exception x) {
					
					// Any exception from the try block lands here, including parse failures, and
					// the dialog only reports the error without clearing the form.
					JDialog invalidEntry = new JDialog(frame, "Invalid Entry");
					JLabel errorLabel = new JLabel("<html><body style='text-align: center'>Your course data<br>is invalid.</html>",
							SwingConstants.CENTER);
					errorLabel.setFont(new Font("SansSerif",Font.BOLD,24));
					invalidEntry.setSize(300, 200);
					invalidEntry.setLocationRelativeTo(frame);
					invalidEntry.add(errorLabel);
					invalidEntry.setVisible(true);
					
				}

			}
			
			
		});
		
		JButton courseRemoveButton = new JButton("Delete Course");
		courseRemoveButton.setBounds(425, 200, 150, 30);
		courseRemoveButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				int[] idxs = courseTable.getSelectedRows();
				if (idxs.length > 0) {
					// Deleting from the highest index down keeps the remaining indices valid: with
					// rows 1 and 3 selected, removing row 1 first would shift row 3 to index 2 and
					// delete the wrong course.
					for (int i=idxs.length-1; i >=0; i--) {
						model.removeRow(idxs[i]);
						// The same index works for the list because table rows are kept in list
						// order, and each call rewrites the course file.
						myCourses.removeCourse(idxs[i]);
					}
					
					// The GPA and the table are refreshed once, after all selected rows are gone.
					GPALabel.setText("GPA = " + myCourses.calculateGPA());
					resetTable();
				}
				else {
					JDialog noRowSelected = new JDialog(frame, "No Row Selected");
					JLabel errorLabel = new JLabel("<html><body style='text-align: center'>You did not<br>select a row.</html>", SwingConstants.CENTER);
					errorLabel.setFont(new Font("SansSerif", Font.BOLD, 24));
					noRowSelected.setSize(300, 200);
					noRowSelected.setLocationRelativeTo(frame);
					noRowSelected.add(errorLabel);
					noRowSelected.setVisible(true);
				}
			}
			
		});
		
		// define a panel for display
		JPanel panelTop = new JPanel();
		// With no layout manager the components keep their setBounds positions, and the preferred
		// size is what gives this panel its 300-pixel height in the frame.
		panelTop.setLayout(null);
		panelTop.setPreferredSize(new Dimension(800, 300));
		panelTop.add(titleLbl); // add the title label
		
		// component labels
		panelTop.add(yearLabel);
		panelTop.add(nameLabel);
		panelTop.add(levelLabel);
		panelTop.add(creditsLabel);
		panelTop.add(gradeLabel);
		
		// components
		panelTop.add(yearComboBox);
		panelTop.add(nameText);
		panelTop.add(levelComboBox);
		panelTop.add(creditsText);
		panelTop.add(gradeText);
		
		// course add button
		panelTop.add(courseEntryButton);
		
		// course delete button
		panelTop.add(courseRemoveButton);
		
		// panel GPA display
		panelTop.add(GPALabel);
		
		// define a second panel for the scrollpane
		JPanel panelBottom = new JPanel();
		panelBottom.setPreferredSize(new Dimension(800, 300));
		panelBottom.add(scrollPane);
		
		// add the panels to the frame
		frame.add(panelTop, BorderLayout.NORTH);
		frame.add(panelBottom, BorderLayout.CENTER);
		
		// define startup properties of the frame
		frame.setSize(800, 600);
		frame.setResizable(false);
		frame.setVisible(true);
	}
	
	/**
	 * Clears every row and re-adds one per course in list order, so the table matches the list's
	 * sorted order and indices; a year of 12 is shown as "12th".
	 */
	public void resetTable() {
		
		// clear existing data
		model.setRowCount(0);
		
		// add data
		ArrayList<Course> courses = myCourses.getCourses();
		for (Course c : courses) {
			model.addRow(new Object[]{c.getYear() + "th", c.getName(), c.getLevel(), c.getCredits(), c.getGrade()});
		}
	}
}
