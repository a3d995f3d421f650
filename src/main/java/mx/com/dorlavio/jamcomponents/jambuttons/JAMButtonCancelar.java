/*
 * A plain Swing button whose label is fixed to Cancelar.
 */
package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;

public class JAMButtonCancelar extends JButton {

	public JAMButtonCancelar() {
		super("Cancelar");
	}
}
