package mx.com.dorlavio.jambiometrix;

import com.digitalpersona.onetouch.DPFPFingerIndex;
import com.digitalpersona.onetouch.DPFPTemplate;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.EnumMap;
import java.util.Map;
import java.util.Properties;

import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Saves the fingerprints: one template to a file, or the fingers of a user to the server.
 */
public class util {

	private static Properties objConfig = null;

	/** A setting of jambiometrix.properties, on the classpath. */
	static synchronized String getConfig(String strClave) throws IOException {
		if (objConfig == null) {
			objConfig = new Properties();
			objConfig.load(util.class.getResourceAsStream("/jambiometrix.properties"));
		}
		return objConfig.getProperty(strClave);
	}

	static Connection getConexion() throws Exception {
		return DriverManager.getConnection(getConfig("servidor.url"), getConfig("servidor.usuario"), getConfig("servidor.password"));
	}

	/** With bolReemplaza false, a file of that name already there is an error. */
	public static void saveHuella(DPFPTemplate template, String strNombre, boolean bolReemplaza) throws IOException {
		Path objArchivo = Files.createDirectories(Paths.get(getConfig("huellas.carpeta"))).resolve(strNombre);
		if (bolReemplaza)
			Files.write(objArchivo, template.toByteArray());
		else
			Files.write(objArchivo, template.toByteArray(), StandardOpenOption.CREATE_NEW);
	}

	/**
	 * Replaces, in one transaction, the fingers of the user in UsuariosManos with the ones given.
	 * On failure the user is told why, the table stays as it was, and it returns false.
	 */
	public static boolean doSendtoServidor_UsuariosManos(EnumMap<DPFPFingerIndex, DPFPTemplate> templates, int idUsuario, JAMForm parent) {
		// Closing the connection before the commit rolls the transaction back.
		try (Connection objConexion = getConexion();
				PreparedStatement objBorra = objConexion.prepareStatement("DELETE FROM UsuariosManos WHERE idUsuario = ?");
				PreparedStatement objInserta = objConexion.prepareStatement("INSERT INTO UsuariosManos (idUsuario, Dedo, Huella) VALUES (?, ?, ?)")) {
			objConexion.setAutoCommit(false);
			objBorra.setInt(1, idUsuario);
			objBorra.executeUpdate();
			for (Map.Entry<DPFPFingerIndex, DPFPTemplate> objDedo : templates.entrySet()) {
				objInserta.setInt(1, idUsuario);
				objInserta.setString(2, objDedo.getKey().name());
				objInserta.setBytes(3, objDedo.getValue().toByteArray());
				objInserta.executeUpdate();
			}
			objConexion.commit();
			return true;
		} catch (Exception x) {
			JAMUtil.showDialog("No se pudieron enviar las Huellas al Servidor: " + x.getMessage(), parent);
			return false;
		}
	}
}
