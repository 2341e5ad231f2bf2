CREATE TABLE subjekti (
 subjekti_id serial PRIMARY KEY, subjekti_sifra integer, kratak_naziv varchar, dugi_naziv varchar, adresa varchar, postbroj varchar,
 mesto varchar, pib varchar, maticnibroj varchar, sifradelatnosti varchar, registarskibroj varchar, knjige integer, pdv integer,
 pdvbroj varchar, logotip varchar, logotip_sirina integer, logotip_visina integer, tekuci_racun varchar, pozbr_zaduzenja varchar,
 pozbr_odobrenja varchar, vlasnik varchar, sifraobveznika varchar, brojresenja varchar, brojzapio varchar, sifra_veza varchar,
 nacin_obracuna integer, bruto_neto integer, tekuci_zarade varchar, regbr_zarade varchar, racun_za_subjekt varchar, banka_zarade varchar,
 elektronska_posta varchar, poreski_savetnik varchar, pibporeski_savetnik varchar, jmbgporeski_savetnik varchar, ovlasceno_lice varchar,
 opstina_pdv varchar, broj_zaposlenih integer, razvrstano integer, meseci_poslovanja integer, vlasnistvo integer, strana_lica integer,
 strana_lica10 integer, lidl_barkod varchar, email_naziv varchar, email_lozinka varchar, email_poruka varchar, cocacolaid integer,
 coca_cola_http varchar, token varchar, folder_slanje_cc varchar, url_poreska varchar, api_key_poreska varchar, jbkjs varchar,
 prosek_zaposlenih_mesec numeric, prosek_zaposlenih_ag_mesec numeric, prosek_zaposlenih_vol_mesec numeric, obicne_akcije integer,
 prioritet_akcije integer, gln_kod varchar, sifra_dobavljaca varchar, carlsberg_http varchar, token_carlsberg varchar, prijava_pdvpp varchar,
 sifra_cc varchar, http_server varchar, http_user varchar, http_pass varchar, url_prethodni_pdv varchar, url_otpremnica_sef varchar,
 api_key_otpremnica varchar, zarade_user varchar, zarade_password varchar, zarade_host varchar, zarade_port varchar);
CREATE TABLE subjekti_tekuci (subjekti_tekuci_id serial PRIMARY KEY, subjekti_id integer, tekuciracun varchar, vaznost integer, nazivbanke varchar, na_racunu varchar);
CREATE TABLE profitni_centri (profitni_centri_id serial PRIMARY KEY, profitni_centri_sifra integer, subjekti_id integer, naziv varchar, status integer);
CREATE TABLE sektori (sektori_id serial PRIMARY KEY, sektori_sifra integer, profitni_centri_id integer, naziv varchar, kontakt varchar);
CREATE TABLE troskovnamesta (troskovnamesta_id serial PRIMARY KEY, troskovnamesta_sifra integer, profitni_centri_id integer, naziv varchar, kontakt varchar);
CREATE TABLE radne_jedinice (rj_id serial PRIMARY KEY, rj_sifra integer, profitni_centri_id integer, naziv varchar, kontakt varchar, reg_broj_zarade varchar);
CREATE TABLE proizvodna_mesta (proizvodna_mesta_id serial PRIMARY KEY, proizvodna_mesta_sifra integer, profitni_centri_id integer, naziv varchar, kontakt varchar);
CREATE TABLE rjed_trmesta (rjed_trmesta_id serial PRIMARY KEY, rj_id integer, troskovnamesta_id integer);
CREATE TABLE oz_vrsta_prihoda (oz_vrsta_prihoda_id varchar PRIMARY KEY, kratak_naziv varchar);
CREATE TABLE oz_vrsta_prihoda_van_ro (oz_vrsta_prihoda_van_ro_id varchar PRIMARY KEY, kratak_naziv varchar);
CREATE TABLE shema_konta_oz (shema_konta_oz_id serial PRIMARY KEY, rj_id integer, oz_vrsta_prihoda_id varchar,
 neto_zarada varchar, neto_zarada_pst varchar, porez_zarada varchar, porez_zarada_pst varchar, pio_radnik varchar, pio_radnik_pst varchar,
 zdravstvo_radnik varchar, zdravstvo_radnik_pst varchar, nezaposleni_radnik varchar, nezaposleni_radnik_pst varchar,
 pio_poslodavac varchar, pio_poslodavac_pst varchar, zdravstvo_poslodavac varchar, zdravstvo_poslodavac_pst varchar,
 nezaposleni_poslodavac varchar, nezaposleni_poslodavac_pst varchar, nenovcana_primanja varchar, nenovcana_primanja_pst varchar);
CREATE TABLE shema_konta_oz_vanro (shema_konta_oz_vanro_id serial PRIMARY KEY, rj_id integer, oz_vrsta_prihoda_van_ro_id varchar,
 neto_zarada varchar, neto_zarada_pst varchar, porez_zarada varchar, porez_zarada_pst varchar, pio_radnik varchar, pio_radnik_pst varchar,
 zdravstvo_radnik varchar, zdravstvo_radnik_pst varchar);
CREATE TABLE objekti (objekti_id serial PRIMARY KEY, objekti_sifra integer, profitni_centri_id integer, naziv varchar, licezakontakt varchar,
 redosled integer, vrsta integer, nacin_stampe_seo integer);
CREATE TABLE objekti_konta (objekti_konta_id serial PRIMARY KEY, objekti_id integer, zaliha varchar, razlikauceni varchar, nv_domace varchar,
 nv_izvoz varchar, pr_robadomace varchar, pr_robaizvoz varchar, nv_upotrebrobe varchar, pr_upotrebrobe varchar, pr_uslugedomace varchar,
 pr_uslugeizvoz varchar, kalo varchar, manjak varchar, poklon varchar, reprezentacija varchar, sopstpotrosnja varchar, dorada varchar,
 gratis varchar, matpl_prihod_dt varchar, matpl_prihod_ino varchar, matpl_prihod_usl_dt varchar, matpl_prihod_usl_ino varchar,
 povpl_prihod_dt varchar, povpl_prihod_ino varchar, povpl_prihod_usl_dt varchar, povpl_prihod_usl_ino varchar);
CREATE TABLE objekti_konta_gp (objekti_konta_gp_id serial PRIMARY KEY, objekti_id integer, zaliha varchar, razlikauceni varchar,
 nv_domace varchar, nv_izvoz varchar, pr_robadomace varchar, pr_robaizvoz varchar, nv_upotrebrobe varchar, pr_upotrebrobe varchar,
 pr_uslugedomace varchar, pr_uslugeizvoz varchar, kalo varchar, manjak varchar, poklon varchar, reprezentacija varchar, sopstpotrosnja varchar);
CREATE TABLE objekti_partneri (objekti_partneri_id serial PRIMARY KEY, objekti_id integer, partneri_id integer);
CREATE TABLE objekti_trmesta (objekti_trmesta_id serial PRIMARY KEY, objekti_id integer, troskovnamesta_id integer);
CREATE TABLE lokacije (lokacije_id serial PRIMARY KEY, objekti_id integer, lokacije_sifra integer, naziv varchar, odgovornolice varchar,
 tcpip_adress varchar, domen varchar, stampac varchar, vrsta_lokacije integer, odstojanje numeric, kapacitet numeric);
CREATE TABLE prodajna_mesta (prodajna_mesta_id serial PRIMARY KEY, lokacije_id integer, sifra_pm integer, opis varchar);
CREATE TABLE veza_cenovnici (veza_cenovnici_id serial PRIMARY KEY, objekti_id integer, vezni_objekti_id integer, marza_objekta numeric, zaokruzenje integer);
CREATE TABLE veza_trebovanje (veza_trebovanje_id serial PRIMARY KEY, objekti_id integer, vezni_objekti_id integer, rastur numeric);
-- Copies a subject (all its columns, next free code) and its bank accounts; returns the new subjekti_id
CREATE OR REPLACE FUNCTION kopiraj_subjekt(p_subjekti_id integer) RETURNS integer AS $$
DECLARE kolone text; novi integer;
BEGIN
  SELECT string_agg(quote_ident(column_name), ',' ORDER BY ordinal_position) INTO kolone FROM information_schema.columns
  WHERE table_schema = current_schema() AND table_name = 'subjekti' AND column_name NOT IN ('subjekti_id', 'subjekti_sifra');
  EXECUTE format('INSERT INTO subjekti (subjekti_sifra,%s) SELECT (SELECT coalesce(max(subjekti_sifra), 0) + 1 FROM subjekti),%s '
                 || 'FROM subjekti WHERE subjekti_id = $1 RETURNING subjekti_id', kolone, kolone) INTO novi USING p_subjekti_id;
  IF novi IS NOT NULL THEN
    INSERT INTO subjekti_tekuci (subjekti_id, tekuciracun, vaznost, nazivbanke, na_racunu)
    SELECT novi, tekuciracun, vaznost, nazivbanke, na_racunu FROM subjekti_tekuci WHERE subjekti_id = p_subjekti_id ORDER BY subjekti_tekuci_id;
  END IF;
  RETURN novi;
END $$ LANGUAGE plpgsql;

-- Copies the OZ account scheme of a work unit from one income type to another (the target's scheme is replaced);
-- returns the source and the new scheme id (two rows: the screen reloads its income-type combo on two), none when there is nothing to copy
CREATE OR REPLACE FUNCTION kopiraj_konta_oz(p_rj_id integer, p_od varchar, p_do varchar) RETURNS SETOF integer AS $$
BEGIN
  IF p_od IS NOT DISTINCT FROM p_do OR NOT EXISTS (SELECT 1 FROM shema_konta_oz WHERE rj_id = p_rj_id AND oz_vrsta_prihoda_id = p_od) THEN
    RETURN;
  END IF;
  DELETE FROM shema_konta_oz WHERE rj_id = p_rj_id AND oz_vrsta_prihoda_id = p_do;
  RETURN QUERY SELECT shema_konta_oz_id FROM shema_konta_oz WHERE rj_id = p_rj_id AND oz_vrsta_prihoda_id = p_od;
  RETURN QUERY INSERT INTO shema_konta_oz (rj_id, oz_vrsta_prihoda_id, neto_zarada, neto_zarada_pst, porez_zarada, porez_zarada_pst, pio_radnik,
    pio_radnik_pst, zdravstvo_radnik, zdravstvo_radnik_pst, nezaposleni_radnik, nezaposleni_radnik_pst, pio_poslodavac, pio_poslodavac_pst,
    zdravstvo_poslodavac, zdravstvo_poslodavac_pst, nezaposleni_poslodavac, nezaposleni_poslodavac_pst, nenovcana_primanja, nenovcana_primanja_pst)
  SELECT rj_id, p_do, neto_zarada, neto_zarada_pst, porez_zarada, porez_zarada_pst, pio_radnik,
    pio_radnik_pst, zdravstvo_radnik, zdravstvo_radnik_pst, nezaposleni_radnik, nezaposleni_radnik_pst, pio_poslodavac, pio_poslodavac_pst,
    zdravstvo_poslodavac, zdravstvo_poslodavac_pst, nezaposleni_poslodavac, nezaposleni_poslodavac_pst, nenovcana_primanja, nenovcana_primanja_pst
  FROM shema_konta_oz WHERE rj_id = p_rj_id AND oz_vrsta_prihoda_id = p_od RETURNING shema_konta_oz_id;
END $$ LANGUAGE plpgsql;

-- The same for the scheme of income outside employment; returns the new scheme id (the screen reloads its combo on a row)
CREATE OR REPLACE FUNCTION kopiraj_konta_oz_van_ro(p_rj_id integer, p_od varchar, p_do varchar) RETURNS SETOF integer AS $$
BEGIN
  IF p_od IS NOT DISTINCT FROM p_do OR NOT EXISTS (SELECT 1 FROM shema_konta_oz_vanro WHERE rj_id = p_rj_id AND oz_vrsta_prihoda_van_ro_id = p_od) THEN
    RETURN;
  END IF;
  DELETE FROM shema_konta_oz_vanro WHERE rj_id = p_rj_id AND oz_vrsta_prihoda_van_ro_id = p_do;
  RETURN QUERY INSERT INTO shema_konta_oz_vanro (rj_id, oz_vrsta_prihoda_van_ro_id, neto_zarada, neto_zarada_pst, porez_zarada, porez_zarada_pst,
    pio_radnik, pio_radnik_pst, zdravstvo_radnik, zdravstvo_radnik_pst)
  SELECT rj_id, p_do, neto_zarada, neto_zarada_pst, porez_zarada, porez_zarada_pst, pio_radnik, pio_radnik_pst, zdravstvo_radnik, zdravstvo_radnik_pst
  FROM shema_konta_oz_vanro WHERE rj_id = p_rj_id AND oz_vrsta_prihoda_van_ro_id = p_od RETURNING shema_konta_oz_vanro_id;
END $$ LANGUAGE plpgsql;

-- Copies both OZ account schemes of one work unit to another; the target's schemes for the copied income types are replaced
CREATE OR REPLACE FUNCTION kopiraj_konta_oz_rjed(p_od integer, p_do integer) RETURNS integer AS $$
DECLARE n integer := 0;
BEGIN
  IF p_od IS NOT DISTINCT FROM p_do OR p_do IS NULL THEN RETURN 0; END IF;
  DELETE FROM shema_konta_oz WHERE rj_id = p_do AND oz_vrsta_prihoda_id IN (SELECT oz_vrsta_prihoda_id FROM shema_konta_oz WHERE rj_id = p_od);
  DELETE FROM shema_konta_oz_vanro WHERE rj_id = p_do
    AND oz_vrsta_prihoda_van_ro_id IN (SELECT oz_vrsta_prihoda_van_ro_id FROM shema_konta_oz_vanro WHERE rj_id = p_od);
  INSERT INTO shema_konta_oz (rj_id, oz_vrsta_prihoda_id, neto_zarada, neto_zarada_pst, porez_zarada, porez_zarada_pst, pio_radnik,
    pio_radnik_pst, zdravstvo_radnik, zdravstvo_radnik_pst, nezaposleni_radnik, nezaposleni_radnik_pst, pio_poslodavac, pio_poslodavac_pst,
    zdravstvo_poslodavac, zdravstvo_poslodavac_pst, nezaposleni_poslodavac, nezaposleni_poslodavac_pst, nenovcana_primanja, nenovcana_primanja_pst)
  SELECT p_do, oz_vrsta_prihoda_id, neto_zarada, neto_zarada_pst, porez_zarada, porez_zarada_pst, pio_radnik,
    pio_radnik_pst, zdravstvo_radnik, zdravstvo_radnik_pst, nezaposleni_radnik, nezaposleni_radnik_pst, pio_poslodavac, pio_poslodavac_pst,
    zdravstvo_poslodavac, zdravstvo_poslodavac_pst, nezaposleni_poslodavac, nezaposleni_poslodavac_pst, nenovcana_primanja, nenovcana_primanja_pst
  FROM shema_konta_oz WHERE rj_id = p_od ORDER BY shema_konta_oz_id;
  GET DIAGNOSTICS n = ROW_COUNT;
  INSERT INTO shema_konta_oz_vanro (rj_id, oz_vrsta_prihoda_van_ro_id, neto_zarada, neto_zarada_pst, porez_zarada, porez_zarada_pst,
    pio_radnik, pio_radnik_pst, zdravstvo_radnik, zdravstvo_radnik_pst)
  SELECT p_do, oz_vrsta_prihoda_van_ro_id, neto_zarada, neto_zarada_pst, porez_zarada, porez_zarada_pst, pio_radnik, pio_radnik_pst,
    zdravstvo_radnik, zdravstvo_radnik_pst
  FROM shema_konta_oz_vanro WHERE rj_id = p_od ORDER BY shema_konta_oz_vanro_id;
  RETURN n;
END $$ LANGUAGE plpgsql;
