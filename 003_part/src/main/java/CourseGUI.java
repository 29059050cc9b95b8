/*
 * Builds a Swing window that edits a CourseList. A form of year, name, level, credits and grade
 * adds a course, a table lists the courses, and a button deletes the selected row. Each add or
 * delete changes the CourseList first. It then recomputes the GPA label and rebuilds every table
 * row from the list, so the table holds no edits of its own. The table model keeps each course's
 * unique ID in a column hidden from view, and deletion reads that ID back to tell the list which
 * course to remove.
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
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

public class CourseGUI implements ActionListener {
	/**
	 * Order matters: addCourse turns the selected index into a year as 9 + index, so "9th" gives 9
	 * and "12th" gives 12.
	 */
	private final String[] YEARS = new String[] {"9th", "10th", "11th", "12th"};
	private final String[] LEVELS = new String[] {"Standard", "Honors", "AP/College"};

	private JFrame frame;
	/**
	 * Holds every row shown, including the hidden ID column; resetTable rebuilds it from
	 * theCourses rather than editing it in place.
	 */
	private DefaultTableModel model;
	private CourseList theCourses;
	private JLabel GPALabel;
	private JButton courseEntryButton;
	private JButton courseRemoveButton;
	private JTable courseTable;
	private JComboBox<String> yearComboBox;
	private JTextField nameText;
	private JComboBox<String> levelComboBox;
	private JTextField creditsText;
	private JTextField gradeText;

	public CourseGUI(CourseList courses) {
		theCourses = courses;

		// Creates a Frame
		frame = new JFrame("Course Entry");
		
		// Creates a title
		JLabel titleLbl = new JLabel("Course Entry Form", SwingConstants.CENTER);
		titleLbl.setFont(new Font("SansSerif", Font.BOLD, 36));
		titleLbl.setBounds(100, 10, 600, 50);
		// Model column 0 holds the course ID; it is later dropped from the view but kept in the
		// model for removeCourse.
		String[] headers = {"ID", "Year", "Course", "Level", "Credits", "Grade"};

		// Creates a table
		model = new DefaultTableModel(headers, 0) {
	        @Override
	        public Class<?> getColumnClass(int c) {
	           // Declaring Integer and Double here makes the row sorter compare year, credits and
	           // grade as numbers rather than text. It also lets the table pick the centered
	           // renderer registered for those classes below.
	           switch(c) {
	        	   case 0:
	        		   return String.class;
	        	   case 1:
	        		   return Integer.class;
	        	   case 2:
	        		   return String.class;
	        	   case 3:
	        		   return String.class;
	        	   case 4:
	        		   return Double.class;
	        	   case 5:
	        		   return Integer.class;
	        	   default:
	        		   return String.class;
	           }
	        }
	    };

	    // Center alignment renderer for the numeric columns
	    DefaultTableCellRenderer centerRen = new DefaultTableCellRenderer();
	    centerRen.setHorizontalAlignment(SwingConstants.CENTER);

	    // Fills the model from the loaded list before the table exists, which works because only
	    // the model is touched here.
	    resetTable();

	    // Uneditable cells of the table
	    courseTable = new JTable() {
			@Override
			public boolean isCellEditable(int row, int column) {
				// No cell can be edited in place, so the table cannot drift from the CourseList it
				// mirrors.
				return false;
			}
	    };

	    // Sets alignment of the numeric columns
	    courseTable.setDefaultRenderer(Integer.class, centerRen);
	    courseTable.setDefaultRenderer(Double.class, centerRen);

	    // Sets table model
	    courseTable.setModel(model);
	    // With sorting on, view row order can differ from model order, which removeCourse has to
	    // undo.
	    courseTable.setAutoCreateRowSorter(true);

	    // Set each column width
	    courseTable.getColumnModel().getColumn(1).setPreferredWidth(10);
	    courseTable.getColumnModel().getColumn(2).setPreferredWidth(200);
	    courseTable.getColumnModel().getColumn(3).setPreferredWidth(50);
	    courseTable.getColumnModel().getColumn(4).setPreferredWidth(10);
	    courseTable.getColumnModel().getColumn(5).setPreferredWidth(10);

	    // Creates a Scroll Pane
	    JScrollPane scrollPane = new JScrollPane(courseTable);
	    scrollPane.setPreferredSize(new Dimension(750, 250));

	    // Table can only select single row
	    courseTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	    // Removes first column (ID)
	    TableColumnModel tcm = courseTable.getColumnModel();
	    // The ID column leaves the column model only, so the view shows five columns while
	    // model.getValueAt(row, 0) still returns the ID. The widths set above use indices counted
	    // before this removal, so they line up with the headers.
	    tcm.removeColumn(tcm.getColumn(0));
				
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

		yearComboBox = new JComboBox<>(YEARS);
		yearComboBox.setBounds(75, 125, 75, 30);
		nameText = new JTextField();
		nameText.setBounds(175, 125, 250, 30);
		levelComboBox = new JComboBox<>(LEVELS);
		levelComboBox.setBounds(450, 125, 100, 30);
		creditsText = new JTextField();
		creditsText.setBounds(575, 125, 50, 30);
		gradeText = new JTextField();
		gradeText.setBounds(650, 125, 50, 30);

		// Creates a label for the GPA
		GPALabel = new JLabel("GPA = " + theCourses.calculateGPA(), SwingConstants.CENTER);
		GPALabel.setFont(new Font("SansSerif", Font.BOLD, 24));
		GPALabel.setBounds(250, 250, 300, 50);

		courseEntryButton = new JButton("Add Course");
		courseEntryButton.setBounds(225, 200, 150, 30);
		courseEntryButton.addActionListener(this);

		courseRemoveButton = new JButton("Delete Course");
		courseRemoveButton.setBounds(425, 200, 150, 30);
		courseRemoveButton.addActionListener(this);

		JPanel panelTop = new JPanel();
		// A null layout makes the setBounds coordinates on each component their final positions
		// inside this panel.
		panelTop.setLayout(null);
		panelTop.setPreferredSize(new Dimension(800, 300));

		panelTop.add(titleLbl);
		panelTop.add(yearLabel);
		panelTop.add(nameLabel);
		panelTop.add(levelLabel);
		panelTop.add(creditsLabel);
		panelTop.add(gradeLabel);
		panelTop.add(yearComboBox);
		panelTop.add(nameText);
		panelTop.add(levelComboBox);
		panelTop.add(creditsText);
		panelTop.add(gradeText);
		panelTop.add(courseEntryButton);
		panelTop.add(courseRemoveButton);
		panelTop.add(GPALabel);

		JPanel panelBottom = new JPanel();
		panelBottom.setPreferredSize(new Dimension(800, 800));
		panelBottom.add(scrollPane);
		
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(panelTop, BorderLayout.NORTH);
		frame.add(panelBottom, BorderLayout.CENTER);
		frame.setSize(800, 600);
		frame.setLocationRelativeTo(null);
		frame.setResizable(false);
		frame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Both buttons share this listener, so the event source decides which action runs.
		if (e.getSource() == courseEntryButton) addCourse();
		else if (e.getSource() == courseRemoveButton) removeCourse();
	}

	public void addCourse() {
		try {
			// Index 0 to 3 maps to years 9 to 12; for example selecting "11th" (index 2) gives 11.
			Integer year = 9 + yearComboBox.getSelectedIndex();
			String name = nameText.getText();
			String level = (String) levelComboBox.getSelectedItem();
			// A blank or non-numeric credits or grade field throws NumberFormatException here.
			// That lands in the catch below and shows the generic invalid-data dialog.
			Double credits = Double.parseDouble(creditsText.getText());
			Integer grade = Integer.parseInt(gradeText.getText());

			// Both bounds are inclusive: grade 100 and credits 3 pass, grade 101 or credits 3.5 do
			// not. Grade is checked first, so when both are out of range only the grade message
			// appears.
			if (grade < 0 || grade > 100) {
				JDialog invalidGradeEntry = new JDialog(frame, "Invalid Entry");
				JLabel gradeErrorLabel = new JLabel("<html>" + "<body style='text-align: center'>"
						+ "Your grade must be" + "<br>" + "between 0 and 100." + "</html>", SwingConstants.CENTER);
				gradeErrorLabel.setFont(new Font("SansSerif", Font.BOLD, 24));

				invalidGradeEntry.setSize(300, 200);
				invalidGradeEntry.setLocationRelativeTo(frame);
				invalidGradeEntry.add(gradeErrorLabel);
				invalidGradeEntry.setVisible(true);
				// Returning leaves the form text as typed so it can be corrected; the dialog is
				// non-modal and no course is added.
				return;
			} else if (credits < 0 || credits > 3) {
				JDialog invalidCreditEntry = new JDialog(frame, "Invalid Entry");
				JLabel creditErrorLabel = new JLabel("<html>" + "<body style='text-align: center'>"
						+ "Your credits must be" + "<br>" + "between 0 and 3." + "</html>", SwingConstants.CENTER);
				creditErrorLabel.setFont(new Font("SansSerif", Font.BOLD, 24));

				invalidCreditEntry.setSize(300, 200);
				invalidCreditEntry.setLocationRelativeTo(frame);
				invalidCreditEntry.add(creditErrorLabel);
				invalidCreditEntry.setVisible(true);
				return;
			}

			// Inputs are cleared only once both range checks pass.
			nameText.setText("");
			creditsText.setText("");
			gradeText.setText("");

			// The list changes before the label and table are refreshed, since both read from
			// theCourses.
			Course newCourse = new Course(year, name, level, credits, grade);
			theCourses.addCourse(newCourse);
			updateGPA();
			resetTable();
		} catch (Exception x) {
			x.printStackTrace();
			JDialog invalidEntry = new JDialog(frame, "Invalid Entry");
			JLabel errorLabel = new JLabel("<html>" + "<body style='text-align: center'>"
					+ "Your course data" + "<br>" + "is invalid." + "</html>", SwingConstants.CENTER);
			errorLabel.setFont(new Font("SansSerif", Font.BOLD, 24));

			invalidEntry.setSize(300, 200);
			invalidEntry.setLocationRelativeTo(frame);
			invalidEntry.add(errorLabel);
			invalidEntry.setVisible(true);
		}
	}

	public void removeCourse() {
		// Gets the selected row
		int idx = courseTable.getSelectedRow();
		// getSelectedRow returns -1 when no row is selected, which leads to the dialog below.
		if (idx >= 0) {
			// The table may be sorted, so map the view row to the model row
			int modelIdx = courseTable.convertRowIndexToModel(idx);
			// Reads the ID from the hidden model column 0, so the course removed is the row
			// clicked even after sorting.
			theCourses.removeCourse((String) model.getValueAt(modelIdx, 0));
			updateGPA();
			resetTable();
		} else {
			JDialog noCourseSelected = new JDialog(frame, "No Course Selected");
			JLabel noCourseLabel = new JLabel("<html>" + "<body style='text-align: center'>"
					+ "You must select" + "<br>" + "a course." + "</html>", SwingConstants.CENTER);
			noCourseLabel.setFont(new Font("SansSerif", Font.BOLD, 24));

			noCourseSelected.setSize(300, 200);
			noCourseSelected.setLocationRelativeTo(frame);
			noCourseSelected.add(noCourseLabel);
			noCourseSelected.setVisible(true);
		}
	}

	// Resets the table
	public void resetTable() {
		// Clears the table
		model.setRowCount(0);
		// Rows are appended in the list's own order. Each array's order must match the headers:
		// ID, Year, Course, Level, Credits, Grade.
		ArrayList<Course> courses = theCourses.getCourses();
		for (Course c : courses) {
			model.addRow(
					new Object[] {
							c.getuniqueID(),
							c.getYear(),
							c.getName(),
							c.getLevel(),
							c.getCredits(),
							c.getGrade(),
			});
		}
	}

	public void updateGPA() {
		// Reads the GPA fresh from the list each time, so it must run after the list has changed.
		GPALabel.setText("GPA = " + theCourses.calculateGPA());
	}
}
