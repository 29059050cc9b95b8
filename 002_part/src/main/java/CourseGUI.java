/*
 * Builds and shows a Swing window that lists a CourseList's courses in a sortable table, shows the
 * list's GPA, and lets the user add or delete courses. Both buttons change the shared CourseList
 * first, then refresh the GPA label and rebuild the table through resetTable, which copies every
 * course into the table model. Each row keeps its course's UUID in a model column that the view
 * hides, so the delete button can map the selected row back to its course. The list should already
 * be loaded before construction, because the first table fill and GPA text are taken from it then.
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

public class CourseGUI {

    /**
     * Parent of every error dialog, so each dialog is centred on it.
     */
    private JFrame frame;
    /**
     * Column 0 holds the course's uniqueID; the rows are thrown away and rebuilt whole by
     * resetTable, never edited one at a time.
     */
    private DefaultTableModel model;
    /**
     * The same list the caller owns; the add and delete handlers change it directly, and its
     * addCourse and removeCourse also rewrite the course file.
     */
    private CourseList theCourses;

    public CourseGUI(CourseList courses) {

        // Internalize reference to course list
        theCourses = courses;

        // Set up the JFrame for the GUI
        frame = new JFrame("Course Entry");
        // Closing this window ends the whole program, not just the form.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Define the JLabel for the Title
        JLabel titleLbl = new JLabel("Course Entry Form", SwingConstants.CENTER);
        titleLbl.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 36));
        // Bounds like this take effect only because panelTop is given a null layout further down.
        titleLbl.setBounds(100, 10, 600, 50);
        // Create the table for course display
        String[] headers = {"ID", "Year", "Course", "Level", "Credits", "Grade"};
        // Starts with no rows; resetTable fills it.
        model = new DefaultTableModel(headers, 0) {
            /*
             * This method is used to ensure that the columns are of the appropriate type.
             */
            @Override
            public Class getColumnClass(int c) {
                // The declared classes let JTable pick the centred renderers set below and let the
                // row sorter compare numbers as numbers, so year 10 sorts after 9 instead of
                // before it as the text "10" would.
                switch (c) {
                    case 0:
                        return (String.class);
                    case 1:
                        return (Integer.class);
                    case 2:
                        return (String.class);
                    case 3:
                        return (String.class);
                    case 4:
                        return (Double.class);
                    case 5:
                        return (Integer.class);
                    default:
                        return (String.class);
                }
            }
        };
        // Add the model to the table for display
        DefaultTableCellRenderer centerRen = new DefaultTableCellRenderer();
        centerRen.setHorizontalAlignment(SwingConstants.CENTER);
        // Must run after the model is assigned, since resetTable calls model.setRowCount; it loads
        // the courses before the table exists.
        resetTable();
        JTable courseTable = new JTable();
        // Only Integer and Double columns (Year, Credits, Grade) are centred; the text columns
        // keep the default alignment.
        courseTable.setDefaultRenderer(Integer.class, centerRen);
        courseTable.setDefaultRenderer(Double.class, centerRen);
        courseTable.setModel(model);
        // With a sorter the view's row order can differ from the model's, which is why the delete
        // handler converts indices.
        courseTable.setAutoCreateRowSorter(true);
        // These indices still count the ID column as 0, because it is not removed until below.
        courseTable.getColumnModel().getColumn(1).setPreferredWidth(10);
        courseTable.getColumnModel().getColumn(2).setPreferredWidth(200);
        courseTable.getColumnModel().getColumn(3).setPreferredWidth(50);
        courseTable.getColumnModel().getColumn(4).setPreferredWidth(10);
        courseTable.getColumnModel().getColumn(5).setPreferredWidth(10);
        JScrollPane scrollPane = new JScrollPane(courseTable);
        scrollPane.setPreferredSize(new Dimension(750, 250));
        courseTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Remove the uniqueID column
        TableColumnModel tcm = courseTable.getColumnModel();
        // Removes the ID column from the view only; the model keeps it at index 0 for the delete
        // handler.
        tcm.removeColumn(tcm.getColumn(0));

        // Create the labels for the edit text fields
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
        // Create edit text fields
        String years[] = {"9th", "10th", "11th", "12th"};
        // The stored year comes from the selected index, not the text: "11th" is index 2, giving 9
        // + 2 = 11.
        JComboBox<String> yearComboBox = new JComboBox<String>(years);
        yearComboBox.setBounds(75, 125, 75, 30);

        JTextField nameText = new JTextField();
        nameText.setBounds(175, 125, 250, 30);
        String levels[] = {"Standard", "Honors", "AP/College"};
        // These strings match the levels calculateGPA checks; a level it does not recognise would
        // add credits but no quality points.
        JComboBox<String> levelComboBox = new JComboBox<String>(levels);
        levelComboBox.setBounds(450, 125, 100, 30);
        JTextField creditsText = new JTextField();
        creditsText.setBounds(575, 125, 50, 30);
        JTextField gradeText = new JTextField();
        gradeText.setBounds(650, 125, 50, 30);
        // Create a JLabel that displays the GPA
        JLabel GPALabel = new JLabel("GPA = " + theCourses.calculateGPA(), SwingConstants.CENTER);
        GPALabel.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
        GPALabel.setBounds(250, 250, 300, 50);
        // Create a "Add Course" button
        JButton courseEntryButton = new JButton("Add Course");
        courseEntryButton.setBounds(225, 200, 150, 30);
        courseEntryButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // Get the information from the text fields
                    Integer year = 9 + yearComboBox.getSelectedIndex();
                    String name = nameText.getText();
                    String level = (String) levelComboBox.getSelectedItem();
                    // An empty or non-numeric entry in either number field throws
                    // NumberFormatException here, which the catch below turns into the generic
                    // "invalid" dialog.
                    Double credits = Double.parseDouble(creditsText.getText());
                    Integer grade = Integer.parseInt(gradeText.getText());
                    // Ensure grade and credits are valid
                    if (grade < 0 || grade > 100) {
                        // Only one message shows per click: the grade range (0 to 100 inclusive)
                        // is checked before credits, so grade 120 with credits 5 reports only the
                        // grade. The dialog is modeless, and the typed text is kept so the user
                        // can correct it.
                        JDialog invalidGradeEntry = new JDialog(frame, "Invalid Entry");
                        JLabel gradeErrorLabel = new JLabel("<html><body style='text-align: center'>Your grade must be<br>between 0 and 100.</html>", SwingConstants.CENTER);
                        gradeErrorLabel.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
                        invalidGradeEntry.setSize(300, 200);
                        invalidGradeEntry.setLocationRelativeTo(frame);
                        invalidGradeEntry.add(gradeErrorLabel);
                        invalidGradeEntry.setVisible(true);
                    } else if (credits < 0 || credits > 3) {
                        // Credits may be 0 to 3 inclusive, so 3.0 is accepted and 3.5 is rejected.
                        JDialog invalidCreditEntry = new JDialog(frame, "Invalid Entry");
                        JLabel creditErrorLabel = new JLabel("<html><body style='text-align: center'>Your credits must be<br>between 0 and 3.</html>", SwingConstants.CENTER);
                        creditErrorLabel.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
                        invalidCreditEntry.setSize(300, 200);
                        invalidCreditEntry.setLocationRelativeTo(frame);
                        invalidCreditEntry.add(creditErrorLabel);
                        invalidCreditEntry.setVisible(true);
                    } else {
                        // Clear the fields
                        nameText.setText("");
                        // The text fields are cleared only once the input has passed both range
                        // checks; the two combo boxes keep their selections.
                        creditsText.setText("");
                        gradeText.setText("");
                        // Create a new course
                        Course newCourse = new Course(year, name, level, credits, grade);
                        // Add the course to the course list
                        theCourses.addCourse(newCourse);
                        // Update the GPA label
                        GPALabel.setText("GPA = " + theCourses.calculateGPA());
                        // Reset the table
                        resetTable();
                    }
                } catch (Exception x) {
                    // Prints the trace to standard error before showing the dialog; nothing is
                    // added to the list on this path.
                    x.printStackTrace();
                    JDialog invalidEntry = new JDialog(frame, "Invalid Entry");
                    JLabel errorLabel = new JLabel("<html><body style='text-align: center'>Your course data<br>is invalid.</html>", SwingConstants.CENTER);
                    errorLabel.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
                    invalidEntry.setSize(300, 200);
                    invalidEntry.setLocationRelativeTo(frame);
                    invalidEntry.add(errorLabel);
                    invalidEntry.setVisible(true);
                }

            }
        });

        // Create a "Delete Course" button
        JButton courseRemoveButton = new JButton("Delete Course");
        courseRemoveButton.setBounds(425, 200, 150, 30);
        courseRemoveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // Get the selection from the table; taking into account the sort/filter
                int idx = courseTable.getSelectedRow();

                // getSelectedRow returns -1 when no row is selected, which leads to the dialog
                // below.
                if (idx >= 0) {
                    // Maps the view row to the model row, because sorting reorders only the view;
                    // for example, after sorting by Grade, view row 0 may be model row 3.
                    int modelIdx = courseTable.convertRowIndexToModel(idx);

                    // Get the course id
                    System.out.println(idx);
                    // Prints the selected course's ID to standard output.
                    System.out.println(model.getValueAt(modelIdx, 0));

                    // Delete the course from the list
                    theCourses.removeCourse((String) model.getValueAt(modelIdx, 0));

                    // Update the GPALabel
                    GPALabel.setText("GPA = " + theCourses.calculateGPA());

                    // Reload the table
                    resetTable();

                } else {
                    JDialog noCourseSelected = new JDialog(frame, "No Course Selected");
                    JLabel noCourseLabel = new JLabel("<html><body style='text-align: center'>You must select<br>a course.</html>", SwingConstants.CENTER);
                    noCourseLabel.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
                    noCourseSelected.setSize(300, 200);
                    noCourseSelected.setLocationRelativeTo(frame);
                    noCourseSelected.add(noCourseLabel);
                    noCourseSelected.setVisible(true);
                }
            }

        });


        // Add all labels and fields to the frame
        JPanel panelTop = new JPanel();
        // A null layout places each component by its own setBounds, and the preferred size gives
        // this panel 300 pixels of height in BorderLayout.NORTH.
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
        // The default FlowLayout centres the scroll pane horizontally.
        panelBottom.setPreferredSize(new Dimension(800, 800));
        panelBottom.add(scrollPane);
        frame.add(panelTop, BorderLayout.NORTH);
        frame.add(panelBottom, BorderLayout.CENTER);

        // Set the frame size and make it visible
        frame.setSize(800, 600);
        // A fixed size keeps the absolutely placed components lined up with each other.
        frame.setResizable(false);
        // Shown last, after every component has been added to the frame.
        frame.setVisible(true);

    }

    /*
     * Reset the contents of the table
     */
    public void resetTable() {

        // Clear the table
        model.setRowCount(0);

        // Get the courses
        ArrayList<Course> courses = theCourses.getCourses();

        // LOAD the TABLE
        for (Course c : courses) {

            // Add a single row
            model.addRow(new Object[]{c.getuniqueID(), c.getYear(), c.getName(), c.getLevel(),
                    c.getCredits(), c.getGrade()});

        }

    }

}
