CREATE DATABASE IF NOT EXISTS jambiometrix;
CREATE USER IF NOT EXISTS 'jambiometrix'@'localhost' IDENTIFIED BY 'jambiometrix';
GRANT ALL PRIVILEGES ON jambiometrix.* TO 'jambiometrix'@'localhost';
CREATE TABLE IF NOT EXISTS jambiometrix.UsuariosManos (
	idUsuario INT NOT NULL,
	Dedo VARCHAR(20) NOT NULL,
	Huella MEDIUMBLOB NOT NULL,
	PRIMARY KEY (idUsuario, Dedo)
);
