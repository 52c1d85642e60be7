-- The site's tables, as the beans' generated SQL reads and writes them.
-- A reference column holds the referenced row's id, 0 for none.

CREATE TABLE news (
  id INT AUTO_INCREMENT PRIMARY KEY,
  subject VARCHAR(255),
  text TEXT,
  posted DATETIME NULL
);

CREATE TABLE user (
  id INT AUTO_INCREMENT PRIMARY KEY,
  login VARCHAR(255),
  password VARCHAR(255),
  name VARCHAR(255),
  email VARCHAR(255),
  curr_address VARCHAR(255),
  prev_address VARCHAR(255),
  curr_login DATETIME NULL,
  prev_login DATETIME NULL,
  registered DATETIME NULL,
  global_privilege INT NOT NULL DEFAULT 0
) AUTO_INCREMENT = 21;

CREATE TABLE forum (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255),
  active BOOLEAN,
  description TEXT,
  last_post DATETIME NULL
);

CREATE TABLE topic (
  id INT AUTO_INCREMENT PRIMARY KEY,
  subject VARCHAR(255),
  text TEXT,
  active BOOLEAN,
  posted DATETIME NULL,
  viewed INT NOT NULL DEFAULT 0,
  parent INT NOT NULL DEFAULT 0,
  user INT NOT NULL DEFAULT 0,
  forum INT NOT NULL DEFAULT 0
);

CREATE TABLE user_forum_privilege (
  user INT NOT NULL,
  forum INT NOT NULL,
  privilege INT NOT NULL DEFAULT 0,
  PRIMARY KEY (user, forum)
);

CREATE TABLE attachment (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255),
  topic INT NOT NULL DEFAULT 0
);

CREATE TABLE specialty (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255)
);

CREATE TABLE brain (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255),
  file VARCHAR(255),
  author VARCHAR(255),
  description TEXT,
  created DATETIME NULL,
  updated DATETIME NULL,
  visible BOOLEAN,
  specialty INT NOT NULL DEFAULT 0
);

CREATE TABLE download (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(255),
  email VARCHAR(255),
  file VARCHAR(255),
  address VARCHAR(255),
  date DATETIME NULL
);

CREATE TABLE subscriber (
  id INT AUTO_INCREMENT PRIMARY KEY,
  email VARCHAR(255),
  format INT NOT NULL DEFAULT 0,
  active BOOLEAN,
  subscribed DATETIME NULL,
  noticed DATETIME NULL,
  token VARCHAR(16)
);

-- The accounts the code names (ejb.User): the administrator, the visitor, and the owner of the
-- posts of removed users, these two with no password, so that no login matches them. Change the
-- administrator's password after loading.
INSERT INTO user (id, login, password, name, email, registered) VALUES
  (1, 'admin', 'admin', 'Administrator', '', NOW()),
  (2, 'anonymous', NULL, 'Anonymous', '', NOW()),
  (3, 'deleted', NULL, 'Deleted user', '', NOW());
