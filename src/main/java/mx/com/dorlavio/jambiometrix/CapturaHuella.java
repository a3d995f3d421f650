/*
 * Runs a modal form that reads fingerprint samples from a reader and feeds them into an enrollment
 * object until a template is built. Once the template is ready and the user confirms, the form
 * saves it under a name made from the alias and the id. The constructor builds the panels,
 * registers the reader listeners once in Iniciar and starts capture. Each sample goes through
 * ProcesarCaptura, and every event is logged to the text area through EnviarTexto. The template,
 * the enrollment and the log are reset together by stop() through setTemplate(null), and start()
 * calls stop() first, so each capture round begins empty.
 */
package mx.com.dorlavio.jambiometrix;

import com.digitalpersona.onetouch.DPFPCaptureFeedback;
import com.digitalpersona.onetouch.DPFPDataPurpose;
import com.digitalpersona.onetouch.DPFPFeatureSet;
import com.digitalpersona.onetouch.DPFPGlobal;
import com.digitalpersona.onetouch.DPFPSample;
import com.digitalpersona.onetouch.DPFPTemplate;
import com.digitalpersona.onetouch.capture.DPFPCapture;
import com.digitalpersona.onetouch.capture.event.DPFPDataAdapter;
import com.digitalpersona.onetouch.capture.event.DPFPDataEvent;
import com.digitalpersona.onetouch.capture.event.DPFPErrorEvent;
import com.digitalpersona.onetouch.capture.event.DPFPErrorListener;
import com.digitalpersona.onetouch.capture.event.DPFPImageQualityAdapter;
import com.digitalpersona.onetouch.capture.event.DPFPImageQualityEvent;
import com.digitalpersona.onetouch.capture.event.DPFPReaderStatusAdapter;
import com.digitalpersona.onetouch.capture.event.DPFPReaderStatusEvent;
import com.digitalpersona.onetouch.capture.event.DPFPSensorAdapter;
import com.digitalpersona.onetouch.capture.event.DPFPSensorEvent;
import com.digitalpersona.onetouch.processing.DPFPEnrollment;
import com.digitalpersona.onetouch.processing.DPFPFeatureExtraction;
import com.digitalpersona.onetouch.processing.DPFPImageQualityException;
import com.digitalpersona.onetouch.verification.DPFPVerification;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonCancelar;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.JAMFormModal;
import mx.com.dorlavio.jamcomponents.visual.JAMAreaTexto;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * The result is reported through setAcepta: true only after a successful save, false on cancel.
 */
public class CapturaHuella extends JAMFormModal {

	private JPanel pnlImagen = null;
	private JPanel pnlCancela = null;
	private JPanel pnlTexto = null;
	private JAMAreaTexto txtArea = null;
	private JLabel lblImagenHuella = null;
	private JPanel panBtns = null;
	private JPanel panHuellas = null;

	// Atributos
	private DPFPCapture Lector = DPFPGlobal.getCaptureFactory().createCapture();
	/**
	 * Collects feature sets from successive samples until getTemplateStatus reports ready or
	 * failed. It is emptied by setTemplate(null).
	 */
	private DPFPEnrollment Reclutador = DPFPGlobal.getEnrollmentFactory().createEnrollment();
	private DPFPVerification Verificador = DPFPGlobal.getVerificationFactory().createVerification();
	private DPFPTemplate template;
	/**
	 * Property name used by setTemplate when it fires a change, so listeners receive both the old
	 * and the new template.
	 */
	public static String TEMPLATE_PROPERTY = "template";
	public DPFPFeatureSet featuresinscripcion;
	public DPFPFeatureSet featuresverificacion;
	private JPanel pnlMain = null;
	private JAMButtonCancelar btoCancela = null;
	
	/**
	 * intIDAlias and strAlias form the saved file name, and objThisCall is the parent for the
	 * dialogs; main passes null for it.
	 */
	private int intIDAlias = 0;
	private String strAlias = null;
	private JAMForm objThisCall = null; 
	
	public CapturaHuella(int argIdAleas, String argAleas, 
			JAMForm argThis) {
		intIDAlias = argIdAleas;
		strAlias = argAleas;
		objThisCall = argThis;
		
		initComponents();
	}

	private void initComponents() {
		this.setDefaultCloseOperation(JAMFormModal.DISPOSE_ON_CLOSE);
		setContentPane(getPnlMain());
		setSize(new Dimension(423, 478));
		setTitle("Huellas Dactilares - J@RC 2011 4500 Fingerprint Reader DP");
		setResizable(false);
		
        // Closing the internal frame stops capture, whether it closes from the cancel button,
        // after a save, or from the frame itself.
        addInternalFrameListener(new javax.swing.event.InternalFrameAdapter() {
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
                stop();
            }
        });
        
        // The listeners are added once, here. Later calls to start() only restart capture and do
        // not add duplicates.
        Iniciar();
        start();
		
	}
	
	
	protected void Iniciar() {
	    Lector.addDataListener(new DPFPDataAdapter() {
	        // Each acquired sample is logged and then processed at once, which may finish
	        // enrollment and save or restart.
	        public void dataAcquired(final DPFPDataEvent e) {
	            EnviarTexto("La Huella Digital ha sido Capturada");
	            ProcesarCaptura(e.getSample());
	        }
	    });

	    Lector.addReaderStatusListener(new DPFPReaderStatusAdapter() {
	        public void readerConnected(final DPFPReaderStatusEvent e) {
	            EnviarTexto("El Sensor de Huella Digital esta Activado o Conectado");
	        }

	        public void readerDisconnected(final DPFPReaderStatusEvent e) {
	            EnviarTexto("El Sensor de Huella Digital esta Desactivado o no Conectado");
	        }
	    });

	    Lector.addSensorListener(new DPFPSensorAdapter() {
	        public void fingerTouched(final DPFPSensorEvent e) {
	            EnviarTexto("El dedo ha sido colocado sobre el Lector de Huella");
	        }

	        public void fingerGone(final DPFPSensorEvent e) {
	            EnviarTexto("El dedo ha sido quitado del Lector de Huella");
	        }
	    });

	    Lector.addErrorListener(new DPFPErrorListener() {
	        public void exceptionCaught(final DPFPErrorEvent e) {
	            // Both error callbacks only log the error text; "Error 1" marks a caught exception
	            // and "Error 2" a reported error. Capture is left as it is.
	            EnviarTexto("Error 1 : " +e.getError().getErrorText());
	        }

			public void errorOccured(DPFPErrorEvent e) {
				EnviarTexto("Error 2 : " +e.getError().getErrorText());
			}
	    });
	    
	    
	    Lector.addImageQualityListener(new DPFPImageQualityAdapter() {
			public void onImageQuality(DPFPImageQualityEvent e) {
				
                // Only GOOD feedback counts as good. Every other feedback value gives the "mala"
                // message.
                if (e.getFeedback().equals(DPFPCaptureFeedback.CAPTURE_FEEDBACK_GOOD)) {
                    EnviarTexto( "La calidad de la huella digital es buena.");
                } else {
                    EnviarTexto("La calidad de la huella digital es mala");
                }
			}
	    });
	}

	
	
	
    /**
     * Extracts features from one sample, adds them to the enrollment, draws the sample, and then
     * acts on the enrollment status: save after confirmation when ready, or restart when failed.
     */
    public void ProcesarCaptura(DPFPSample sample) {
    	
        // Procesar la muestra de la huella y crear un conjunto de caracteristicas con el proposito de inscripcion.
        featuresinscripcion = extraerCaracteristicas(sample, DPFPDataPurpose.DATA_PURPOSE_ENROLLMENT);

        // Procesar la muestra de la huella y crear un conjunto de caracteristicas con el proposito de verificacion.
        featuresverificacion = extraerCaracteristicas(sample, DPFPDataPurpose.DATA_PURPOSE_VERIFICATION);

        // Comprobar la calidad de la muestra de la huella y lo añade a su reclutador si es bueno
        if (featuresinscripcion != null)
            try {
                // If this throws DPFPImageQualityException, the count message and the image are
                // skipped, but the finally block still checks the status.
                Reclutador.addFeatures(featuresinscripcion);

                // Informa cuantas muestras de la huella faltan.
                EnviarTexto("Las Caracteristicas de la Huella han sido creada. Faltan " + Reclutador.getFeaturesNeeded() + " Huellas");

                // Dibuja la huella dactilar capturada.
                Image image = CrearImagenHuella(sample);
                DibujarHuella(image);

            } catch (DPFPImageQualityException ex) {
                EnviarTexto("Error: " + ex.getMessage());
            }
		finally 
        {
		    // Any status other than ready or failed matches no case, so the method ends and
		    // capture keeps running for the next sample.
		    switch (Reclutador.getTemplateStatus()) {
			    case TEMPLATE_STATUS_READY:	// report success and stop capturing
			    	// The template is stored before the confirmation, so getTemplate and property
			    	// listeners already see it.
			    	setTemplate(Reclutador.getTemplate());
			        EnviarTexto("La Plantilla de la Huella ha Sido Creada, ya puede Verificarla o Identificarla");
			        // If the user declines, start() calls stop(), which clears the template, the
			        // enrollment and the log. Every sample must then be captured again, and the
			        // return skips the save.
			        if( !JAMUtil.showDialogOkCancel("Esta Seguro que desea registrar la Huella Digital?", objThisCall) ) {
			        	EnviarTexto("Se cancelo enviar la Huella al Servidor");
			        	start();
			        	return;
			        }
			        
			        try {
			        	// The text JAMRefill returns for the id and the arguments "0" and 10
			        	// follows the alias in the file name. For example, alias "abc" gives "abc"
			        	// + that text + ".fpt".
			        	String strIdUser = JAMUtil.JAMRefill(Integer.toString(intIDAlias), "0", 10);
			        	util.saveHuella(template, strAlias + strIdUser + ".fpt", true);
			        	// stop() clears the template field, so it must come after saveHuella,
			        	// which reads it. setAcepta(true) then records success before the form is
			        	// disposed.
			        	stop();
			        	setAcepta(true);
			        	dispose();
			        } catch(Exception x) {
			        	x.printStackTrace();
			        	JAMUtil.showDialog("No se pudo guardar la Huella: " + x.getMessage(), objThisCall);
			        }
			        
			        break;
			    // start() clears the enrollment, so capture starts again from zero samples.
			    case TEMPLATE_STATUS_FAILED:	// report failure and restart capturing
			        JAMUtil.showDialog("La Plantilla de la Huella no pudo ser creada, Repita el Proceso", objThisCall);
			        EnviarTexto("La Plantilla de la Huella no pudo ser creada, Repita el Proceso");
			        start();
			        break;
        }
      }
    }
    

	/**
	 * Uses a new extractor on each call and returns the feature set for the given purpose, or null
	 * when the sample fails the quality check.
	 */
	public DPFPFeatureSet extraerCaracteristicas(DPFPSample sample, DPFPDataPurpose purpose) {
        DPFPFeatureExtraction extractor = DPFPGlobal.getFeatureExtractionFactory().createFeatureExtraction();
        try {
            return extractor.createFeatureSet(sample, purpose);
        } catch (DPFPImageQualityException e) {
        	return null;
        }
	}
	
	
    public Image CrearImagenHuella(DPFPSample sample) {
        return DPFPGlobal.getSampleConversionFactory().createImage(sample);
    }
    
	/**
	 * Scales the image to the label's current width and height. The label fills the centre of the
	 * image panel.
	 */
	public void DibujarHuella(Image image) {
        lblImagenHuella.setIcon(new ImageIcon(
                image.getScaledInstance(lblImagenHuella.getWidth(), lblImagenHuella.getHeight(), Image.SCALE_DEFAULT)));
        repaint();
    }

    /**
     * Every status message goes through here as one appended line.
     */
    public void EnviarTexto(String string) {
    	
    	txtArea.append(string + "\n");
    }

	
    /**
     * Calling stop() first resets the template, the enrollment and the log. The samples-needed
     * message therefore reports the count for an empty enrollment.
     */
    public void start(){
    	stop();
        Lector.startCapture();
        EnviarTexto( "Utilizando el Lector de Huella Dactilar ");
        EnviarTexto("Muestra de Huellas Necesarias para Guardar Template " + Reclutador.getFeaturesNeeded());
    }

    /**
     * setTemplate(null) wipes the text area before this message is appended, so the message
     * becomes the first line of the new log.
     */
    public void stop(){
        Lector.stopCapture();
        setTemplate(null);
        EnviarTexto("No se est\u00c3\u00a1 usando el Lector de Huella Dactilar " );
    }
	
    public DPFPTemplate getTemplate() {
        return template;
    }
    
    /**
     * Fires the change with the old and new values. A null value is also the reset path: it clears
     * the image, the enrollment and the log.
     */
    public void setTemplate(DPFPTemplate template) {
    	DPFPTemplate old = this.template;
        this.template = template;
        firePropertyChange(TEMPLATE_PROPERTY, old, template);
        
	    if(template == null) {
	    	lblImagenHuella.setIcon(null);
		    Reclutador.clear();
		    txtArea.setText("");
	    }
    
    }
	
	/**
	 * Like the other get methods, this builds its panel once, on the first call, and returns the
	 * same instance afterwards.
	 */
	private JPanel getPnlMain() {
		if (pnlMain == null) {
			pnlMain = new JPanel();
			pnlMain.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlMain.add(getPanBtns(), BorderLayout.SOUTH);
			pnlMain.add(getPanHuellas(), BorderLayout.CENTER);
		}
		
		return pnlMain;
	} 

	
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // args[0] must be present and parse as an int. With more than one argument, args[1] is
        // used as the alias.
        java.awt.EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                // The system's desktop, with the form that the arguments ask for.
                javax.swing.JFrame frmSistema = new javax.swing.JFrame("Huellas Digitales");
                frmSistema.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
                javax.swing.JDesktopPane dskSistema = new javax.swing.JDesktopPane();
                frmSistema.setContentPane(dskSistema);
                frmSistema.setSize(java.awt.Toolkit.getDefaultToolkit().getScreenSize());
                // When there is no parent form, CapturaHuella is given null for objThisCall.
                JAMFormModal frmForma = args.length > 1 ? new CapturaHuella(Integer.parseInt(args[0]), args[1], null)
                        : new EnrollmentDialogManos(Integer.parseInt(args[0]));
                dskSistema.add(frmForma);
                frmForma.setVisible(true);
                frmSistema.setVisible(true);
            }
        });
    }	

	private JPanel getPanHuellas() {
		if (panHuellas == null) {
			panHuellas = new JPanel();
			panHuellas.setBorder(BorderFactory.createTitledBorder(null, "Huella Digital Capturada", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
			panHuellas.setPreferredSize(new Dimension(400, 270));
			panHuellas.setLayout(new BorderLayout());
			panHuellas.add(getPnlImagen(), BorderLayout.CENTER);
		}
		return panHuellas;
	}
	

	
	private JPanel getPnlImagen() {
		if (pnlImagen == null) {
			pnlImagen = new JPanel();
			pnlImagen.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
			pnlImagen.setLayout(new BorderLayout());
			pnlImagen.add(getLblImagenHuella(), BorderLayout.CENTER);
		}
		return pnlImagen;
	}
	
	

	
	
	
	private JPanel getPnlCancela() {
		if (pnlCancela == null) {
			pnlCancela = new JPanel();
			pnlCancela.setPreferredSize(new Dimension(366, 21));
			pnlCancela.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlCancela.add(getBtoCancela(), BorderLayout.EAST);

		}
		return pnlCancela;
	}

	private JPanel getPnlTexto() {
		if (pnlTexto == null) {
			pnlTexto = new JPanel();
			pnlTexto.setLayout(new BorderLayout());
			pnlTexto.add(getTxtArea(), BorderLayout.CENTER);
		}
		return pnlTexto;
	}
	
	

	private JPanel getPanBtns() {
		if (panBtns == null) {
			panBtns = new JPanel();
			panBtns.setBorder(BorderFactory.createTitledBorder(null, "Acciones", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
			// The south part of the form: the read-only log above and the cancel button below.
			panBtns.setPreferredSize(new Dimension(400, 190));
			panBtns.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			panBtns.add(getPnlTexto(), BorderLayout.CENTER);
			panBtns.add(getPnlCancela(), BorderLayout.SOUTH);
		}
		return panBtns;
	}
	
	private JLabel getLblImagenHuella() {
		if (lblImagenHuella == null) {
			lblImagenHuella = new JLabel();
		}
		return lblImagenHuella;
	}
	
	private JAMAreaTexto getTxtArea() {
		if (txtArea == null) {
			txtArea = new JAMAreaTexto();
			// The log is read-only and wraps at word boundaries, so long messages stay within the
			// panel width.
			txtArea.setFont(new Font("Lucida Sans", Font.BOLD, 10));
			txtArea.setEditable(false);
			txtArea.setLineWrap(true);
			txtArea.setWrapStyleWord(true);
		}
		return txtArea;
	}

	private JAMButtonCancelar getBtoCancela() {
		if (btoCancela == null) {
			btoCancela = new JAMButtonCancelar();
			btoCancela.setPreferredSize(new Dimension(120, 21));
			btoCancela.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Cancelling marks the form as not accepted and stops capture, which also
					// clears any template built so far.
					setAcepta(false);
					stop();
					dispose();
				}
			});
		}
		return btoCancela;
	}
	
}
