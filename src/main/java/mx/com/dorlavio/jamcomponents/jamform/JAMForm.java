package mx.com.dorlavio.jamcomponents.jamform;

import javax.swing.JInternalFrame;

/**
 * The system's form, shown in the desktop.
 */
public class JAMForm extends JInternalFrame {
}
