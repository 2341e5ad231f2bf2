-- Articles: tables used by sifarnici/art/**, normativ, cassa, brzibarkod, proizvodjac (artikli itself and the tables shared with PART 1 live in PART 1's files)
CREATE TABLE vrsta_robe (vrsta integer PRIMARY KEY, opis varchar, konto_id varchar, dp integer, indru integer, rbevpdv varchar);
CREATE TABLE status_artikala (status_id serial PRIMARY KEY, opis varchar);
CREATE TABLE artikli_kasa (artikli_kasa_id serial PRIMARY KEY, vrsta varchar(1), opis varchar, procenat numeric);
CREATE TABLE akciza_grupe (akciza_id integer PRIMARY KEY, opis varchar, iznos numeric, kontira_se integer);
CREATE TABLE lokacija_odvajanje (lokacija_odvajanje_id integer PRIMARY KEY, opis varchar);
CREATE TABLE adresa_artikala (adresa_artikala_id serial PRIMARY KEY, oznaka_adresa varchar, vrsta_adrese integer, odstojanje numeric, kapacitet numeric);
CREATE TABLE barkod (barkod_id varchar PRIMARY KEY, artikli_id integer);
CREATE TABLE grupeartikala_web (grupe_web_id serial PRIMARY KEY, naziv_web varchar, nadgrupa_web_id integer, web_naruci integer, web_eko_naruci integer, pozicija integer);
CREATE TABLE grupeartikala_web_asortimani (grupeartikala_web_asortimani_id serial PRIMARY KEY, grupe_web_id integer, asortiman_id integer);
CREATE TABLE artikli_asortimani (artikli_asortimani_id serial PRIMARY KEY, artikli_id integer, asortiman_id integer);
CREATE TABLE artikli_objekti (artikli_objekti_id serial PRIMARY KEY, artikli_id integer, objekti_id integer, minzaliha numeric, maxzaliha numeric, optzaliha numeric,
  minzaliha_zam_sum numeric, maxzaliha_zam_sum numeric, optzaliha_zam_sum numeric);
CREATE TABLE artikli_plu (artikli_plu_id serial PRIMARY KEY, artikli_id integer, plunaziv varchar, new_naziv varchar, tarife_id integer, new_tarife_id integer);
CREATE TABLE artikli_ambalaza (artikli_ambalaza_id serial PRIMARY KEY, artikli_id integer, ambalaza_id integer, pakovanje_po_jm numeric, redosled integer);
CREATE TABLE artikli_ambalaza_eko (artikli_ambalaza_eko_id serial PRIMARY KEY, artikli_id integer, ambalaza_eko_id integer, tezina numeric, cena numeric);
CREATE TABLE artikli_pakovanje (pakovanje_id serial PRIMARY KEY, artikli_id integer, artikli_pakovanje_id integer, procenat numeric, kolicina numeric, koeficijent numeric);
CREATE TABLE artikli_zamena (artikli_zamena_id serial PRIMARY KEY, artikli_id integer, artikli_za_zamenu_id integer, procenat numeric, kolicina numeric, koeficijent numeric);
CREATE TABLE artikli_naziv_ino (artikli_naziv_ino_id serial PRIMARY KEY, artikli_id integer, drzave_id integer, naziv_ino varchar);
CREATE TABLE artikli_cassa (artikli_cassa_id serial PRIMARY KEY, artikli_id integer, procenat numeric, dana integer, cassa_je_rabat integer);
CREATE TABLE art_partneri_cassa (art_partneri_cassa_id serial PRIMARY KEY, partneri_id integer, artikli_id integer, cassa_proc numeric, cassa_dana integer, cassa_je_rabat integer);
CREATE TABLE art_partner_sifra (art_partner_sifra_id serial PRIMARY KEY, artikli_id integer, partneri_id integer, sifra varchar);
CREATE TABLE kategorije (kategorije_id serial PRIMARY KEY, artikli_id integer, opis varchar);
CREATE TABLE serije_garancije (serije_id serial PRIMARY KEY, artikli_id integer, vrsta varchar(1), brojserije varchar, datumupotrebe date, garancija integer, atest varchar);
CREATE TABLE labela_palete (labela_palete_id serial PRIMARY KEY, subjekti_id integer, artikli_id integer, broj_palete integer, datum date, broj_kutija integer, datum_upotrebe date,
  broj_lota varchar, bar_kod1 varchar, bar_kod2 varchar, bar_kod3 varchar, bar_kod4 varchar, opis varchar, broj_porudzbine varchar, warehouse varchar, country varchar,
  logistics varchar, sscc varchar, broj_paleta integer, bruto_tezina numeric, neto_tezina numeric, isporuka varchar, number_palete integer);
CREATE TABLE porudzbina_meni (porudzbina_meni_id serial PRIMARY KEY, opis varchar);
CREATE TABLE porudzbina_meni_artikli (porudzbina_meni_artikli_id serial PRIMARY KEY, porudzbina_meni_id integer, artikli_id integer, opis varchar, kolicina numeric);
CREATE TABLE artikli_varijante (artikli_varijante_id serial PRIMARY KEY, artikli_id integer, varijanta_id integer, varijanta_opis varchar);
CREATE TABLE normativi (normativi_id serial PRIMARY KEY, artikli_id integer, varijanta integer, sirovine_id integer, sirovine_varijanta integer, kolicina numeric,
  rasturkalo numeric, operacija varchar, redosled integer, artikli_varijante_id integer);
CREATE TABLE kalkulacija_gp_novo (kalkulacija_gp_novo_id serial PRIMARY KEY, artikli_id integer, varijanta integer, varijanta_id integer, artikli_varijante_id integer,
  sirovina_id integer, kolicina numeric, rastur numeric, cena numeric, vrednost numeric, uneta_cena numeric, vrednost_uneto numeric);
-- documents and their lines: read here, maintained by other modules
CREATE TABLE dokumenta (dokumenta_id serial PRIMARY KEY, subjekti_id integer, partneri_id integer, datum date, iznos numeric);
CREATE TABLE dokumenta_transakcije (dokumenta_transakcije_id serial PRIMARY KEY, dokumenta_id integer, artikli_id integer, cenakostanja numeric);
CREATE TABLE plista_tran (plista_tran_id serial PRIMARY KEY, dokumenta_id integer, artikli_id integer, varijanta integer, proizvedeno numeric, cena numeric);
CREATE TABLE plista_treb (plista_treb_id serial PRIMARY KEY, dokumenta_id integer, artikli_id integer, kolicina_normativ numeric, trebovati numeric, cena numeric);
