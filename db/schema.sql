-- The tables that Beans.Db reads. No rows are shipped: the data is the user's.
CREATE TABLE IF NOT EXISTS T_primaryObjectifs (
    PK_Primary INT PRIMARY KEY,
    URL TEXT,
    nom TEXT,
    descriptif TEXT,
    nombreRecolte INT NULL,
    nombreObjectif INT NULL
);

CREATE TABLE IF NOT EXISTS T_SecondaryObjectifs (
    PK_Secondary INT PRIMARY KEY,
    nom TEXT,
    URL TEXT,
    descriptif TEXT,
    nombreRecolte INT NULL,
    nombreObjectif INT NULL
);

CREATE TABLE IF NOT EXISTS T_mineraux (
    PK_mineraux INT PRIMARY KEY,
    nom TEXT,
    nombreRecolte INT NULL,
    URL TEXT
);

-- Db.getAllSecondary reads this name: the same rows as T_SecondaryObjectifs.
CREATE VIEW IF NOT EXISTS T_primarySecondary AS SELECT * FROM T_SecondaryObjectifs;
