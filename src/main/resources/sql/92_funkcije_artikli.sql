-- DB functions called by the article screens (art/**, normativ, uslnab, uslprod)

-- Article codes compared as text with every run of digits left-padded to p_duzina places ("A7" < "A10")
CREATE OR REPLACE FUNCTION natural_sort_order(p_tekst text, p_duzina integer) RETURNS text AS $$
  SELECT coalesce(string_agg(CASE WHEN m[1] ~ '^[0-9]+$' THEN lpad(m[1], greatest(p_duzina, length(m[1])), '0') ELSE m[1] END, '' ORDER BY r.n), '')
  FROM regexp_matches(coalesce(p_tekst, ''), '([0-9]+|[^0-9]+)', 'g') WITH ORDINALITY AS r(m, n)
$$ LANGUAGE sql IMMUTABLE;

-- Articles that appear in no document line (any table holding both dokumenta_id and artikli_id)
CREATE OR REPLACE FUNCTION pregled_artikala_bez_prometa()
RETURNS TABLE(artikli_id integer, sifra_artikla varchar, naziv_artikla varchar, jedinica_mere varchar, stopa_pdv numeric) AS $$
DECLARE r record; uslov text := '';
BEGIN
  FOR r IN SELECT c.table_name FROM information_schema.columns c
           JOIN information_schema.tables t ON t.table_schema = c.table_schema AND t.table_name = c.table_name AND t.table_type = 'BASE TABLE'
           WHERE c.table_schema = current_schema() AND c.column_name = 'artikli_id'
             AND EXISTS (SELECT 1 FROM information_schema.columns d WHERE d.table_schema = c.table_schema AND d.table_name = c.table_name AND d.column_name = 'dokumenta_id')
  LOOP
    uslov := uslov || format(' AND NOT EXISTS (SELECT 1 FROM %I x WHERE x.artikli_id = a.artikli_id)', r.table_name);
  END LOOP;
  RETURN QUERY EXECUTE 'SELECT a.artikli_id::integer, a.sifra::varchar, a.naziv::varchar, a.jedinicamere1::varchar, t.tarifestopa::numeric'
    || ' FROM artikli a LEFT JOIN tarife t ON t.tarife_id = a.tarife_id WHERE true' || uslov;
END $$ LANGUAGE plpgsql;

-- For one article: every table that holds rows for it (artikli_id), the row count, and whether it is turnover or a code list
CREATE OR REPLACE FUNCTION pregled_artikal_promet(p_artikli_id integer)
RETURNS TABLE(o_id_artikal integer, o_tabela varchar, o_broj_stavki integer, o_status varchar) AS $$
DECLARE r record; n integer;
BEGIN
  FOR r IN SELECT c.table_name,
                  EXISTS (SELECT 1 FROM information_schema.columns d WHERE d.table_schema = c.table_schema AND d.table_name = c.table_name AND d.column_name = 'dokumenta_id') AS promet
           FROM information_schema.columns c
           JOIN information_schema.tables t ON t.table_schema = c.table_schema AND t.table_name = c.table_name AND t.table_type = 'BASE TABLE'
           WHERE c.table_schema = current_schema() AND c.column_name = 'artikli_id' AND c.table_name <> 'artikli'
  LOOP
    EXECUTE format('SELECT count(*) FROM %I WHERE artikli_id = $1', r.table_name) INTO n USING p_artikli_id;
    IF n > 0 THEN
      o_id_artikal := p_artikli_id; o_tabela := r.table_name; o_broj_stavki := n;
      o_status := CASE WHEN r.promet THEN 'Promet' ELSE 'Šifarnik' END;
      RETURN NEXT;
    END IF;
  END LOOP;
END $$ LANGUAGE plpgsql;

-- Puts the pending names and VAT tariffs (new_naziv, new_tarife_id) into the fiscal device's PLU list
CREATE OR REPLACE FUNCTION update_artikli_plu() RETURNS void AS $$
BEGIN
  UPDATE artikli_plu SET plunaziv = coalesce(new_naziv, plunaziv), tarife_id = coalesce(new_tarife_id, tarife_id)
  WHERE (new_naziv IS NOT NULL AND new_naziv IS DISTINCT FROM plunaziv) OR (new_tarife_id IS NOT NULL AND new_tarife_id IS DISTINCT FROM tarife_id);
END $$ LANGUAGE plpgsql;

-- Adds to an assortment every article of a web group and of its subgroups; returns the number added
CREATE OR REPLACE FUNCTION grupe_asortiman_artikli(p_grupe_web_id integer, p_asortiman_id integer) RETURNS integer AS $$
DECLARE n integer;
BEGIN
  WITH RECURSIVE g AS (SELECT grupe_web_id FROM grupeartikala_web WHERE grupe_web_id = p_grupe_web_id
                       UNION SELECT w.grupe_web_id FROM grupeartikala_web w JOIN g ON w.nadgrupa_web_id = g.grupe_web_id)
  INSERT INTO artikli_asortimani (artikli_id, asortiman_id)
  SELECT a.artikli_id, p_asortiman_id FROM artikli a
  WHERE a.grupe_web_id IN (SELECT grupe_web_id FROM g)
    AND NOT EXISTS (SELECT 1 FROM artikli_asortimani x WHERE x.artikli_id = a.artikli_id AND x.asortiman_id = p_asortiman_id);
  GET DIAGNOSTICS n = ROW_COUNT;
  RETURN n;
END $$ LANGUAGE plpgsql;

-- Copies an assortment's articles and web groups into another assortment (rows already there are skipped); returns the articles added
CREATE OR REPLACE FUNCTION asortiman_web_copy(p_izvor integer, p_kopija integer) RETURNS integer AS $$
DECLARE n integer;
BEGIN
  INSERT INTO artikli_asortimani (artikli_id, asortiman_id)
  SELECT DISTINCT s.artikli_id, p_kopija FROM artikli_asortimani s
  WHERE s.asortiman_id = p_izvor AND NOT EXISTS (SELECT 1 FROM artikli_asortimani x WHERE x.artikli_id = s.artikli_id AND x.asortiman_id = p_kopija);
  GET DIAGNOSTICS n = ROW_COUNT;
  INSERT INTO grupeartikala_web_asortimani (grupe_web_id, asortiman_id)
  SELECT DISTINCT s.grupe_web_id, p_kopija FROM grupeartikala_web_asortimani s
  WHERE s.asortiman_id = p_izvor AND NOT EXISTS (SELECT 1 FROM grupeartikala_web_asortimani x WHERE x.grupe_web_id = s.grupe_web_id AND x.asortiman_id = p_kopija);
  RETURN n;
END $$ LANGUAGE plpgsql;

-- Copies the normative of article/variant to another article/variant with quantities times p_koeficijent;
-- a material the target already has gets the quantity added. Returns the number of rows written.
CREATE OR REPLACE FUNCTION kopiraj_normativ(p_artikal integer, p_varijanta integer, p_artikal_kopija integer, p_varijanta_kopija integer, p_koeficijent numeric)
RETURNS integer AS $$
DECLARE k numeric := coalesce(p_koeficijent, 1); n1 integer; n2 integer; av integer;
BEGIN
  SELECT artikli_varijante_id INTO av FROM artikli_varijante WHERE artikli_id = p_artikal_kopija AND varijanta_id = p_varijanta_kopija ORDER BY artikli_varijante_id LIMIT 1;
  UPDATE normativi n SET kolicina = coalesce(n.kolicina, 0) + s.kolicina * k
  FROM (SELECT sirovine_id, sirovine_varijanta, sum(coalesce(kolicina, 0)) AS kolicina FROM normativi
        WHERE artikli_id = p_artikal AND varijanta = p_varijanta GROUP BY sirovine_id, sirovine_varijanta) s
  WHERE n.artikli_id = p_artikal_kopija AND n.varijanta = p_varijanta_kopija
    AND n.sirovine_id = s.sirovine_id AND n.sirovine_varijanta IS NOT DISTINCT FROM s.sirovine_varijanta
    AND n.normativi_id = (SELECT min(m.normativi_id) FROM normativi m WHERE m.artikli_id = n.artikli_id AND m.varijanta = n.varijanta
                          AND m.sirovine_id = n.sirovine_id AND m.sirovine_varijanta IS NOT DISTINCT FROM n.sirovine_varijanta);
  GET DIAGNOSTICS n1 = ROW_COUNT;
  INSERT INTO normativi (artikli_id, varijanta, sirovine_id, sirovine_varijanta, kolicina, rasturkalo, operacija, redosled, artikli_varijante_id)
  SELECT p_artikal_kopija, p_varijanta_kopija, s.sirovine_id, s.sirovine_varijanta, s.kolicina * k, s.rasturkalo, s.operacija, s.redosled, av
  FROM normativi s
  WHERE s.artikli_id = p_artikal AND s.varijanta = p_varijanta
    AND NOT EXISTS (SELECT 1 FROM normativi x WHERE x.artikli_id = p_artikal_kopija AND x.varijanta = p_varijanta_kopija
                    AND x.sirovine_id = s.sirovine_id AND x.sirovine_varijanta IS NOT DISTINCT FROM s.sirovine_varijanta)
  ORDER BY s.normativi_id;
  GET DIAGNOSTICS n2 = ROW_COUNT;
  RETURN n1 + n2;
END $$ LANGUAGE plpgsql;

-- Material use of a product made in one subject and period (one variant, or all when p_varijanta is null):
-- normative quantity (produced quantity times the normative) against the quantity requisitioned on the same production documents
CREATE OR REPLACE FUNCTION proizvod_utrosak_nb(p_subjekti_id integer, p_artikli_id integer, p_varijanta integer, p_od date, p_do date)
RETURNS TABLE(o_arikli_id integer, o_artikli_sifra varchar, o_artikli_naziv varchar, o_artikli_jmer varchar, o_kolicina_normativ numeric, o_vrednost_normativ numeric,
              o_cena_normativ numeric, o_kolicina_trebovano numeric, o_vrednost_trebovano numeric, o_cena_trebovano numeric, o_razlika numeric) AS $$
#variable_conflict use_column
BEGIN
  RETURN QUERY
  WITH pro AS (SELECT t.dokumenta_id, t.varijanta, coalesce(t.proizvedeno, 0) AS kol FROM plista_tran t JOIN dokumenta d ON d.dokumenta_id = t.dokumenta_id
               WHERE d.subjekti_id = p_subjekti_id AND t.artikli_id = p_artikli_id AND (p_varijanta IS NULL OR t.varijanta = p_varijanta)
                 AND d.datum BETWEEN p_od AND p_do),
  nor AS (SELECT n.sirovine_id AS artikli_id, sum(coalesce(n.kolicina, 0) * p.kol) AS kol
          FROM (SELECT varijanta, sum(kol) AS kol FROM pro GROUP BY varijanta) p
          JOIN normativi n ON n.artikli_id = p_artikli_id AND n.varijanta = p.varijanta GROUP BY n.sirovine_id),
  tre AS (SELECT r.artikli_id, sum(coalesce(r.kolicina_normativ, 0)) AS kol_n, sum(coalesce(r.kolicina_normativ * r.cena, 0)) AS vr_n,
                 sum(coalesce(r.trebovati, 0)) AS kol_t, sum(coalesce(r.trebovati * r.cena, 0)) AS vr_t
          FROM plista_treb r WHERE r.dokumenta_id IN (SELECT dokumenta_id FROM pro) GROUP BY r.artikli_id),
  sve AS (SELECT coalesce(nor.artikli_id, tre.artikli_id) AS artikli_id, coalesce(nor.kol, 0) AS kol_n,
                 coalesce(tre.kol_t, 0) AS kol_t, coalesce(tre.vr_t, 0) AS vr_t,
                 CASE WHEN coalesce(tre.kol_t, 0) = 0 THEN 0 ELSE round(tre.vr_t / tre.kol_t, 3) END AS cena_t,
                 CASE WHEN coalesce(tre.kol_n, 0) <> 0 THEN round(tre.vr_n / tre.kol_n, 3)
                      WHEN coalesce(tre.kol_t, 0) <> 0 THEN round(tre.vr_t / tre.kol_t, 3) ELSE 0 END AS cena_n
          FROM nor FULL JOIN tre ON tre.artikli_id = nor.artikli_id)
  SELECT s.artikli_id, a.sifra::varchar, a.naziv::varchar, a.jedinicamere1::varchar, s.kol_n, round(s.kol_n * s.cena_n, 2), s.cena_n,
         s.kol_t, round(s.vr_t, 2), s.cena_t, s.kol_t - s.kol_n
  FROM sve s JOIN artikli a ON a.artikli_id = s.artikli_id;
END $$ LANGUAGE plpgsql;

CREATE OR REPLACE FUNCTION proizvod_utrosak_sve_varijante(p_subjekti_id integer, p_artikli_id integer, p_od date, p_do date)
RETURNS TABLE(o_arikli_id integer, o_artikli_sifra varchar, o_artikli_naziv varchar, o_artikli_jmer varchar, o_kolicina_normativ numeric, o_vrednost_normativ numeric,
              o_cena_normativ numeric, o_kolicina_trebovano numeric, o_vrednost_trebovano numeric, o_cena_trebovano numeric, o_razlika numeric) AS $$
#variable_conflict use_column
BEGIN
  RETURN QUERY
  SELECT * FROM proizvod_utrosak_nb(p_subjekti_id, p_artikli_id, NULL, p_od, p_do);
END $$ LANGUAGE plpgsql;

-- Products whose normative uses a material, made in one subject and period: normative use of the material, quantity, value and average price made
CREATE OR REPLACE FUNCTION utrosak_proizvodnja(p_subjekti_id integer, p_sirovina_id integer, p_od date, p_do date)
RETURNS TABLE(id_proizvoda integer, sifra_proizvoda varchar, naziv_proizvoda varchar, jmer_proizvoda varchar, varijanta integer, kol_normativ numeric,
              kol_proizvodnja numeric, vred_proizvodnja numeric, cena_proizvoda numeric) AS $$
#variable_conflict use_column
BEGIN
  RETURN QUERY
  WITH pro AS (SELECT t.artikli_id, t.varijanta, sum(coalesce(t.proizvedeno, 0)) AS kol, sum(coalesce(t.proizvedeno * t.cena, 0)) AS vr
               FROM plista_tran t JOIN dokumenta d ON d.dokumenta_id = t.dokumenta_id
               WHERE d.subjekti_id = p_subjekti_id AND d.datum BETWEEN p_od AND p_do GROUP BY t.artikli_id, t.varijanta),
  nor AS (SELECT n.artikli_id, n.varijanta, sum(coalesce(n.kolicina, 0)) AS kol FROM normativi n WHERE n.sirovine_id = p_sirovina_id GROUP BY n.artikli_id, n.varijanta)
  SELECT p.artikli_id, a.sifra::varchar, a.naziv::varchar, a.jedinicamere1::varchar, p.varijanta, p.kol * nr.kol, p.kol, round(p.vr, 2),
         CASE WHEN p.kol = 0 THEN 0 ELSE round(p.vr / p.kol, 3) END
  FROM pro p JOIN nor nr ON nr.artikli_id = p.artikli_id AND nr.varijanta = p.varijanta JOIN artikli a ON a.artikli_id = p.artikli_id;
END $$ LANGUAGE plpgsql;

-- Items of an order menu with the article's retail price
CREATE OR REPLACE FUNCTION porudzbina_meni_artikli_cena(p_porudzbina_meni_id integer)
RETURNS TABLE(o_id_porudzbina_meni_artikli integer, o_id_porudzbina_meni integer, o_id_artikla integer, o_sifra_artikla varchar, o_naziv_artikla varchar,
              o_jedinica_mere varchar, o_kolicina numeric, o_mpcena numeric) AS $$
#variable_conflict use_column
BEGIN
  RETURN QUERY
  SELECT m.porudzbina_meni_artikli_id, m.porudzbina_meni_id, m.artikli_id, a.sifra::varchar, a.naziv::varchar, a.jedinicamere1::varchar, m.kolicina, a.mpcena::numeric
  FROM porudzbina_meni_artikli m JOIN artikli a ON a.artikli_id = m.artikli_id
  WHERE m.porudzbina_meni_id = p_porudzbina_meni_id
  ORDER BY m.porudzbina_meni_artikli_id;
END $$ LANGUAGE plpgsql;

-- Adds to a supplier's purchase conditions every article of a manufacturer it does not have yet (margin from the manufacturer's procruc)
CREATE OR REPLACE FUNCTION napuni_usl_nab_proizvodjaci(p_partneri_id integer, p_proizvodjaci_id integer) RETURNS void AS $$
BEGIN
  INSERT INTO art_nabavka_uslovi (partneri_id, artikli_id, cena, marza, valuta, rabat)
  SELECT p_partneri_id, a.artikli_id, 0, coalesce(p.procruc, 0), 0, 0
  FROM artikli a LEFT JOIN artikli_proizvodjaci p ON p.proizvodjaci_id = a.proizvodjaci_id
  WHERE a.proizvodjaci_id = p_proizvodjaci_id AND EXISTS (SELECT 1 FROM partneri WHERE partneri_id = p_partneri_id)
    AND NOT EXISTS (SELECT 1 FROM art_nabavka_uslovi u WHERE u.partneri_id = p_partneri_id AND u.artikli_id = a.artikli_id)
  ORDER BY a.artikli_id;
END $$ LANGUAGE plpgsql;

-- Adds to a customer's sales conditions every article of a manufacturer it does not have yet
CREATE OR REPLACE FUNCTION napuni_usl_prod_proizvodjaci(p_partneri_id integer, p_proizvodjaci_id integer) RETURNS void AS $$
BEGIN
  INSERT INTO art_prodaja_uslovi (partneri_id, artikli_id, cena, valuta, rabat, rabat_proizvodjac, devizna_cena)
  SELECT p_partneri_id, a.artikli_id, 0, 0, 0, 0, 0
  FROM artikli a
  WHERE a.proizvodjaci_id = p_proizvodjaci_id AND EXISTS (SELECT 1 FROM partneri WHERE partneri_id = p_partneri_id)
    AND NOT EXISTS (SELECT 1 FROM art_prodaja_uslovi u WHERE u.partneri_id = p_partneri_id AND u.artikli_id = a.artikli_id)
  ORDER BY a.artikli_id;
END $$ LANGUAGE plpgsql;
