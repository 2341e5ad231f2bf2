CREATE TABLE parametri_nadzor (sifra varchar(20) PRIMARY KEY, vrednost varchar(200));
CREATE TABLE radni_period (radni_period_id int PRIMARY KEY, pocetni_datum date NOT NULL, krajnji_datum date NOT NULL);
INSERT INTO radni_period VALUES (1, DATE '2026-01-01', DATE '2026-12-31');
INSERT INTO parametri_nadzor (sifra, vrednost) VALUES
 ('ENT_SIF','0'), ('ZAD_SIFA','0'), ('ZAD_SIFP','0'), ('SIFN_PAR','0'), ('VSTDOK','0'), ('BRI_ASORT','0'),
 ('DUPL_BARK','0'), ('KALK_GP','0'), ('RN_OPERAC','0'), ('SIFP_ART','0'), ('IZM_KONTO','0'), ('POR_PRED','0'),
 ('SEFPIBMBR','https://efaktura.mfin.gov.rs/api/publicApi'), ('WNBSUSER',NULL), ('WNBSPASS',NULL), ('WNBSLIC',NULL);
