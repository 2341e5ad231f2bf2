-- Small code lists and purchase/sales conditions (uslnab, uslprod)
CREATE TABLE art_nabavka_uslovi (art_nabavka_uslovi_id serial PRIMARY KEY, partneri_id integer, artikli_id integer, cena numeric, marza numeric, valuta integer, rabat numeric);
CREATE TABLE art_prodaja_uslovi (art_prodaja_uslovi_id serial PRIMARY KEY, partneri_id integer, artikli_id integer, cena numeric, valuta integer, rabat numeric,
  rabat_proizvodjac numeric, devizna_cena numeric);
CREATE TABLE cenovnik_opsti (objekti_id integer, artikli_id integer, vp_cena numeric, mp_cena numeric, datum_cene timestamp, PRIMARY KEY (objekti_id, artikli_id));
CREATE TABLE akciza_grupe_sef (akciza_grupe_sef_id integer PRIMARY KEY, opis varchar, kategorija varchar, tip_pakovanja varchar, sifra_robne_marke varchar, vrednost numeric,
  tip_pak_nikotin varchar);
CREATE TABLE drzave (drzave_id integer PRIMARY KEY, oznaka varchar, valuta varchar, naziv varchar);
CREATE TABLE e_fakture_errorcode (e_fakture_errorcode_id serial PRIMARY KEY, errorcode varchar, prevod_srpski varchar);
CREATE TABLE e_fakture_rabat (e_fakture_rabat_id serial PRIMARY KEY, naziv varchar, opis varchar, veza integer);
CREATE TABLE plan_klaster (plan_klaster_id serial PRIMARY KEY, proizvodjaci_id integer, period integer, kolicina numeric, rabat numeric, kolicina2 numeric, rabat2 numeric,
  kolicina3 numeric, rabat3 numeric, kolicina4 numeric, rabat4 numeric, kolicina5 numeric, rabat5 numeric, kolicina_3sku numeric, rabat_3sku numeric,
  kolicina_4sku numeric, rabat_4sku numeric, broj_3sku integer, broj_4sku integer);
CREATE TABLE laboratorija_parametri (laboratorija_parametri_id integer PRIMARY KEY, naziv varchar, naziv_eng varchar, naziv_fran varchar, opcije varchar, opcije_eng varchar,
  opcije_fran varchar, interval_parametra varchar, interval_parametra_eng varchar, interval_parametra_fran varchar, status integer);
CREATE TABLE laboratorija_parametri_vrednost (laboratorija_parametri_vrednost_id serial PRIMARY KEY, laboratorija_parametri_id integer, naziv varchar, naziv_eng varchar,
  naziv_fran varchar);
CREATE TABLE oslobodjenje_pdv (reasonid integer PRIMARY KEY, keyvarch varchar, low varchar, artikle varchar, paragraf varchar, textoslob varchar, freeformnote varchar,
  pointi varchar, subpoint varchar, activefrom varchar, activeto varchar, category varchar, grupa integer, popdv varchar);
CREATE TABLE otkup_podrucje (podrucje_id integer PRIMARY KEY, naziv varchar);
CREATE TABLE otkup_program (otkup_program_id serial PRIMARY KEY, oznaka_programa varchar, naziv_programa varchar);
CREATE TABLE otkup_sorta (otkup_sorta_id serial PRIMARY KEY, oznaka_sorte varchar, naziv_sorte varchar);
CREATE TABLE otkupljivaci (otkupljivaci_id serial PRIMARY KEY, sifra_otkupljivaca varchar, prezime_otkupljivaca varchar, ime_otkupljivaca varchar, adresa_otkupljivaca varchar,
  mesto_otkupljivaca varchar);
CREATE TABLE oznaka_kd (oznaka_id integer PRIMARY KEY, naziv varchar, vrsta integer, prenosise integer);
CREATE TABLE oznaka_popdv (oznaka_popdv_id varchar PRIMARY KEY, naziv varchar, kratak_naziv varchar, aopbroj integer, vrednost integer, grupa integer, pozicija integer);
CREATE TABLE oznaka_prethodnipdv (oznaka_prethodnipdv_id varchar PRIMARY KEY, oznaka_popdv_id varchar, naziv varchar, kratak_naziv varchar, aopbroj integer, vrednost integer,
  grupa integer, pozicija integer);
CREATE TABLE oznaka_zbirna (oznaka_zbirna_id varchar PRIMARY KEY, naziv varchar, kratak_naziv varchar, grupa integer, pozicija integer);
CREATE TABLE partitet_izvoz (partitet_izvoz_id varchar PRIMARY KEY, naziv varchar, kratak_naziv varchar);
CREATE TABLE radnik (radnik_id integer PRIMARY KEY, prezime varchar, ime varchar, aktivan integer, jmbg varchar, adresa varchar, mesto varchar, lkbroj varchar, e_mail varchar,
  telefon varchar, dokument varchar, broj_dokumenta varchar);
CREATE TABLE tip_opis (tip_opis_id integer PRIMARY KEY, naziv_opis varchar, opis varchar);
CREATE TABLE vozila (vozila_id integer PRIMARY KEY, regbroj varchar, naziv varchar, aktivan integer, broj_sasije varchar, broj_motora varchar, prevoznik varchar);
CREATE TABLE vrsta_porudzbine (vrsta_porudzbine_id integer PRIMARY KEY, opis varchar, aktivna integer, zakljucana integer, redosled integer);
