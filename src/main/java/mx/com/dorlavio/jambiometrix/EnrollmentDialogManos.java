/*
 * Shows a modal form with an enrollment control in which the user can enroll up to ten fingers.
 * Each enrolled or deleted finger is mirrored into a map of templates keyed by finger. The accept
 * button passes that map and the user id to util.doSendtoServidor_UsuariosManos and closes the
 * form only when the call returns true. Closing, cancelling or shutting the frame leave the flag
 * false, and callers read the outcome through getButtonAceptar.
 */
package mx.com.dorlavio.jambiometrix;

import com.digitalpersona.onetouch.DPFPFingerIndex;
import com.digitalpersona.onetouch.DPFPTemplate;
import com.digitalpersona.onetouch.ui.swing.DPFPEnrollmentControl;
import com.digitalpersona.onetouch.ui.swing.DPFPEnrollmentEvent;
import com.digitalpersona.onetouch.ui.swing.DPFPEnrollmentListener;
import com.digitalpersona.onetouch.ui.swing.DPFPEnrollmentVetoException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.EnumMap;
import java.util.EnumSet;

import javax.swing.JPanel;

import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAceptar;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonCancelar;
import mx.com.dorlavio.jamcomponents.jamform.JAMFormModal;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class EnrollmentDialogManos extends JAMFormModal {
    /**
     * The enrollment listener keeps this map in step with the control, with at most one template
     * per finger.
     */
    private EnumMap<DPFPFingerIndex, DPFPTemplate> templates = new EnumMap<DPFPFingerIndex, DPFPTemplate>(DPFPFingerIndex.class);
    private DPFPEnrollmentControl enrollmentControl = null;
    private boolean flgAceptar = false;
	private JPanel pnlContainer1 = null;
	private JPanel pnlPie = null;
	private JPanel pnlBotones = null;
	private JAMButtonCancelar btoCancelar = null;
	private JAMButtonAceptar btoAceptar = null;
	/**
	 * Stays -1 only until the constructor stores the argument.
	 */
	private int intIdUsuario = -1;

    public EnrollmentDialogManos(int argIdUsuario) {
        super();
        intIdUsuario = argIdUsuario;
        initialize();
        
    }

    /**
     * This method returns enrollment control
     * 
     * @return enrollment control
     */
    private DPFPEnrollmentControl getEnrollmentControl() {
        // The enrolled fingers are seeded from the map's keys. At construction the map is empty,
        // so no finger starts out marked.
        if(enrollmentControl == null) {
            enrollmentControl = new DPFPEnrollmentControl();
            EnumSet finger = EnumSet.noneOf(DPFPFingerIndex.class);
            finger.addAll(templates.keySet());
            
            enrollmentControl.setEnrolledFingers(finger);
            enrollmentControl.setMaxEnrollFingerCount(10);
            
            enrollmentControl.addEnrollmentListener(new DPFPEnrollmentListener() {

				public void fingerDeleted(DPFPEnrollmentEvent e)
						throws DPFPEnrollmentVetoException {
					// A deleted finger loses its template, so it is not sent on accept.
					templates.remove(e.getFingerIndex());
				}

				public void fingerEnrolled(DPFPEnrollmentEvent e)
						throws DPFPEnrollmentVetoException {
					// Enrolling the same finger again replaces its earlier template.
					templates.put(e.getFingerIndex(), e.getTemplate());

				}});            
            
        }
        return enrollmentControl;
    }

    private void initialize() {
        this.setSize(566, 448);
        this.setTitle("Escaneo de Huellas Digitales JAM Ver. 2.3");
        this.setContentPane(getPnlContainer1());
        this.setResizable(false);
        JAMUtil.setCentraDialog(this);
        
        addInternalFrameListener(new javax.swing.event.InternalFrameAdapter(){
			public void internalFrameClosing(
					javax.swing.event.InternalFrameEvent e) {
				// Closing from the frame counts as not accepted.
				flgAceptar = false;
			}
        	
        });
        
        
    }
    
    
    
	/**
	 * Returns true only after a send that reported success. Otherwise it returns false.
	 */
	public boolean getButtonAceptar() {
		
		return flgAceptar;
		
	}
    
    

	private JPanel getPnlContainer1() {
		if (pnlContainer1 == null) {
			pnlContainer1 = new JPanel();
			pnlContainer1.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlContainer1.add(getEnrollmentControl(), BorderLayout.CENTER);
			pnlContainer1.add(getPnlPie(), BorderLayout.SOUTH);
		}
		return pnlContainer1;
	}

	private JPanel getPnlPie() {
		if (pnlPie == null) {
			pnlPie = new JPanel();
			pnlPie.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlPie.setPreferredSize(new Dimension(100, 31));
			pnlPie.add(getPnlBotones(), BorderLayout.EAST);
		}
		return pnlPie;
	}

	private JPanel getPnlBotones() {
		if (pnlBotones == null) {
			pnlBotones = new JPanel();
			pnlBotones.setLayout(JAMUtil.JAMGridLayout(1, 2, 5, 5));
			pnlBotones.setPreferredSize(new Dimension(300, 21));
			pnlBotones.add(getBtoCancelar(), null);
			pnlBotones.add(getBtoAceptar(), null);
		}
		return pnlBotones;
	}

	private JAMButtonAceptar getBtoAceptar() {
		if (btoAceptar == null) {
			btoAceptar = new JAMButtonAceptar();
			btoAceptar.setPreferredSize(new Dimension(120, 21));
			btoAceptar.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					// When the send returns false, the form stays open with its templates kept, so
					// the user can try again.
					if( util.doSendtoServidor_UsuariosManos(templates, intIdUsuario, EnrollmentDialogManos.this) ) {
						flgAceptar = true;
						dispose();
					}
					
				}
			});
		}
		return btoAceptar;
	}

	private JAMButtonCancelar getBtoCancelar() {
		if (btoCancelar == null) {
			btoCancelar = new JAMButtonCancelar();
			btoCancelar.setPreferredSize(new Dimension(120, 21));
			// The cancel button is relabelled; it only closes the form with the flag false.
			btoCancelar.setText("Cierra");
			btoCancelar.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					flgAceptar = false;
					dispose();
				}
			});
		}
		return btoCancelar;
	}
	

}
