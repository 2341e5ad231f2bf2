CREATE TABLE partneri (
 partneri_id serial PRIMARY KEY, partneri_sifra varchar, kratak_naziv varchar, dugi_naziv varchar,
 adresa varchar, postanski_broj varchar, mesto varchar, pib varchar, pdvbroj varchar,
 maticnibroj varchar, sifradelatnosti varchar, jmbg varchar, vlasnik varchar, opis varchar,
 indikatorpdv integer, vrsta integer, devizno integer, drzave_id integer,
 regioni_id integer, pravci_otpreme_id integer, grupepartnera_id integer, referenti_id integer,
 status_kooperanta_id integer, status_gazdinstva_id integer, e_fakture_xml_id integer,
 kamata numeric, rabat numeric, valuta integer, zabrana integer, limituvaluti numeric,
 vrednost_limit numeric, max_vrednost_limit numeric, kasni_dana_valuta integer, limitmp integer,
 uno_dobavljac varchar, uno_kupac varchar, ima_ugovor integer, ima_menicu integer,
 mesecni_iznos numeric, ugovor_prodaja integer, rabat_akcija numeric, poc_akcija date, kraj_akcija date,
 broj_resenja varchar, broj_gazdinstva varchar, javni_sektor integer, e_racun varchar, datum_prijave date,
 zamrzivac integer, danu_nedelji integer, stampa_racun varchar, devizni_kurs integer,
 e_mail_racun varchar, kask_rabat1 numeric, kask_rabat2 numeric, kask_rabat3 numeric,
 godisnji_rabat numeric, ftp_server varchar, ftp_port integer, ftp_user varchar, ftp_pass varchar,
 ftp_folder varchar, prefiks_racuna varchar, salje_pdf integer, salje_crf integer,
 folder_slanje varchar, mesto_slanje integer, vrsta_slanja integer, jbkjs varchar,
 gln_partner varchar, dug_valuta integer, dug_ambalaza integer, delatnost integer,
 broj_ugovora_kupac varchar, broj_ugovora_dobavljac varchar, email_eotpremnica varchar,
 telefon_eotpremnica varchar, kontakt_eotpremnica varchar, km_od numeric, poz_pravac integer);
CREATE TABLE partneri_tekuci (partneri_tekuci_id serial PRIMARY KEY, partneri_id integer, tekuciracun varchar, vaznost integer, nazivbanke varchar);
CREATE TABLE partneri_kontakti (partneri_kontakti_id serial PRIMARY KEY, partneri_id integer, tip varchar(1), kontakt varchar,
 kontaktosoba varchar, zvanje varchar, funkcija varchar, vaznost integer);
CREATE TABLE partneri_objekti (partneri_objekti_id serial PRIMARY KEY, partneri_id integer, sifra varchar, naziv varchar,
 adresa varchar, telefon varchar, mesto varchar, postanski_broj varchar, korisnik varchar, lozinka varchar,
 pravci_otpreme_id integer, referenti_id integer, objekti_id integer, finansije integer, zamrzivac integer,
 danu_nedelji integer, asortiman_id integer, jbkjs varchar, gln_objekt varchar, e_mail_objekt varchar,
 telefon_objekt varchar, kontakt_objekt varchar, km_od numeric, poz_pravac integer);
CREATE TABLE partneri_b2b (partneri_b2b_id serial PRIMARY KEY, partneri_id integer, korisnik varchar, lozinka varchar,
 objekti_id integer, finansije integer, eko integer, asortiman_id integer);
CREATE TABLE partneri_grupe_rabat (partneri_grupe_rabat_id serial PRIMARY KEY, partneri_id integer, grupe_rabat_id integer, rabat numeric, rabat_proizvodjac numeric);
CREATE TABLE partneri_grupe_valuta (partneri_grupe_valuta_id serial PRIMARY KEY, partneri_id integer, grupe_valuta_id integer, valuta numeric);
CREATE TABLE partneri_rabati_kup (partneri_rabati_kup_id serial PRIMARY KEY, partneri_id integer, opis varchar, rabat numeric, rabat_proizvodjac numeric);
CREATE TABLE partneri_rabati_dob (partneri_rabati_dob_id serial PRIMARY KEY, partneri_id integer, opis varchar, rabat numeric);
CREATE TABLE partneri_ipad (partneri_ipad_id serial PRIMARY KEY, partneri_id integer, ugovor varchar);
CREATE TABLE partneri_ugovor (partneri_ugovor_id serial PRIMARY KEY, partneri_id integer, ugovor varchar);
CREATE TABLE partneri_plan (partneri_plan_id serial PRIMARY KEY, partneri_id integer, proizvodjaci_id integer, period integer, kolicina numeric, rabat numeric);
CREATE TABLE referenti (referenti_id serial PRIMARY KEY, naziv varchar, prezime varchar, ime varchar, partner_zabrana integer);
CREATE TABLE referenti_partneri (referenti_partneri_id serial PRIMARY KEY, referenti_id integer, partneri_id integer);
CREATE TABLE referenti_subjekti (referenti_subjekti_id serial PRIMARY KEY, referenti_id integer, subjekti_id integer);
CREATE TABLE status_gazdinstva (status_gazdinstva_id integer PRIMARY KEY, naziv_statusa varchar, status_pdv integer);
CREATE TABLE status_kooperanta (status_kooperanta_id integer PRIMARY KEY, naziv_statusa varchar, status_pdv integer);
CREATE TABLE e_fakture_xml (e_fakture_xml_id serial PRIMARY KEY, naziv varchar, opis varchar, veza integer);
CREATE TABLE grupe_rabat (grupe_rabat_id serial PRIMARY KEY, grupe_rabat_naziv varchar, grupe_rabat_rabat numeric);
CREATE TABLE grupe_valuta (grupe_valuta_id serial PRIMARY KEY, grupe_valuta_naziv varchar, grupe_valuta_valuta numeric);
CREATE TABLE asortiman (asortiman_id integer PRIMARY KEY, opis varchar);
CREATE TABLE artikli_proizvodjaci (proizvodjaci_id serial PRIMARY KEY, naziv varchar, nadpro integer, pozicija integer,
 adresa varchar, mesto varchar, drzava varchar, email varchar, www varchar, grupa_report integer, procruc numeric);
