/*
 * A plain Swing button whose label is fixed to Aceptar.
 */
package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;

public class JAMButtonAceptar extends JButton {

	public JAMButtonAceptar() {
		super("Aceptar");
	}
}
