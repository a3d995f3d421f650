package mx.com.dorlavio.jamcomponents.visual;

import javax.swing.JTextArea;

/**
 * The system's text area.
 */
public class JAMAreaTexto extends JTextArea {
}
