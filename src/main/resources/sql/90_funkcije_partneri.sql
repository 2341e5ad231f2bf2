-- Numeric value of a code made only of digits (e.g. '00123' -> 123); any other code gives 0
CREATE OR REPLACE FUNCTION sifra_string_to_numeric(p_sifra varchar) RETURNS numeric AS $$
  SELECT CASE WHEN trim(p_sifra) ~ '^[0-9]+$' THEN trim(p_sifra)::numeric ELSE 0 END
$$ LANGUAGE sql IMMUTABLE;

-- Turnover tables of partners: every table holding both partneri_id and dokumenta_id
CREATE OR REPLACE FUNCTION partneri_tabele_prometa() RETURNS SETOF varchar AS $$
  SELECT c.table_name::varchar FROM information_schema.columns c
  JOIN information_schema.tables t ON t.table_schema = c.table_schema AND t.table_name = c.table_name AND t.table_type = 'BASE TABLE'
  WHERE c.table_schema = current_schema() AND c.column_name = 'partneri_id'
    AND EXISTS (SELECT 1 FROM information_schema.columns d WHERE d.table_schema = c.table_schema AND d.table_name = c.table_name AND d.column_name = 'dokumenta_id')
$$ LANGUAGE sql STABLE;

-- Partners that appear in no turnover table
CREATE OR REPLACE FUNCTION pregled_partnera_bez_prometa()
RETURNS TABLE(partneri_id integer, sifra_partnera varchar, naziv_partnera varchar, mesto_partnera varchar, pib_partnera varchar) AS $$
DECLARE t varchar; uslov text := '';
BEGIN
  FOR t IN SELECT * FROM partneri_tabele_prometa() LOOP
    uslov := uslov || format(' AND NOT EXISTS (SELECT 1 FROM %I x WHERE x.partneri_id = p.partneri_id)', t);
  END LOOP;
  RETURN QUERY EXECUTE 'SELECT p.partneri_id, p.partneri_sifra::varchar, p.kratak_naziv::varchar, p.mesto::varchar, p.pib::varchar FROM partneri p WHERE true' || uslov;
END $$ LANGUAGE plpgsql;

-- For one partner: every table holding its rows (partneri_id), the row count, and whether it is turnover or a code list
CREATE OR REPLACE FUNCTION pregled_partner_promet(p_partneri_id integer)
RETURNS TABLE(o_id_partner integer, o_tabela varchar, o_broj_stavki integer, o_status varchar) AS $$
DECLARE r record; n integer;
BEGIN
  FOR r IN SELECT c.table_name, c.table_name IN (SELECT * FROM partneri_tabele_prometa()) AS promet
           FROM information_schema.columns c
           JOIN information_schema.tables t ON t.table_schema = c.table_schema AND t.table_name = c.table_name AND t.table_type = 'BASE TABLE'
           WHERE c.table_schema = current_schema() AND c.column_name = 'partneri_id' AND c.table_name <> 'partneri'
  LOOP
    EXECUTE format('SELECT count(*) FROM %I WHERE partneri_id = $1', r.table_name) INTO n USING p_partneri_id;
    IF n > 0 THEN
      o_id_partner := p_partneri_id; o_tabela := r.table_name; o_broj_stavki := n;
      o_status := CASE WHEN r.promet THEN 'Promet' ELSE 'Šifarnik' END;
      RETURN NEXT;
    END IF;
  END LOOP;
END $$ LANGUAGE plpgsql;

-- Partners with their credit limits, ban flag, region, route and referent
CREATE OR REPLACE FUNCTION pregled_partnera_region()
RETURNS TABLE(o_partneri_id integer, o_partneri_sifra varchar, o_kratak_naziv varchar, o_pib varchar, o_mesto varchar,
  o_vrednost_limit numeric, o_limituvaluti numeric, o_zabrana integer, o_region varchar, o_pravac varchar, o_referent varchar) AS $$
  SELECT p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.pib, p.mesto, p.vrednost_limit, p.limituvaluti, p.zabrana,
         r.naziv, o.naziv, coalesce(nullif(trim(coalesce(f.prezime, '') || ' ' || coalesce(f.ime, '')), ''), f.naziv)
  FROM partneri p
  LEFT JOIN regioni r ON r.regioni_id = p.regioni_id
  LEFT JOIN pravci_otpreme o ON o.pravci_otpreme_id = p.pravci_otpreme_id
  LEFT JOIN referenti f ON f.referenti_id = p.referenti_id
  ORDER BY r.naziv, o.naziv, p.kratak_naziv
$$ LANGUAGE sql STABLE;

-- Partners with their turnover (document amounts, dokumenta.iznos) in the working period and their e-mail
-- (first contact of type E by importance, else the invoice e-mail)
CREATE OR REPLACE FUNCTION promet_partner_email()
RETURNS TABLE(o_partneri_id integer, o_sifra varchar, o_naz_part varchar, o_mes_part varchar, o_region varchar, o_pravac varchar,
  o_referent varchar, o_promet numeric, o_email varchar) AS $$
  SELECT p.partneri_id, p.partneri_sifra, p.kratak_naziv, p.mesto, r.naziv, o.naziv,
         coalesce(nullif(trim(coalesce(f.prezime, '') || ' ' || coalesce(f.ime, '')), ''), f.naziv),
         coalesce((SELECT sum(d.iznos) FROM dokumenta d, radni_period rp WHERE rp.radni_period_id = 1 AND d.partneri_id = p.partneri_id
                   AND d.datum BETWEEN rp.pocetni_datum AND rp.krajnji_datum), 0),
         coalesce((SELECT k.kontakt FROM partneri_kontakti k WHERE k.partneri_id = p.partneri_id AND k.tip = 'E'
                   ORDER BY k.vaznost, k.partneri_kontakti_id LIMIT 1), p.e_mail_racun)
  FROM partneri p
  LEFT JOIN regioni r ON r.regioni_id = p.regioni_id
  LEFT JOIN pravci_otpreme o ON o.pravci_otpreme_id = p.pravci_otpreme_id
  LEFT JOIN referenti f ON f.referenti_id = p.referenti_id
$$ LANGUAGE sql STABLE;
