-- Writes into kontni_plan.<p_kolona> the AOP whose account group matches the account: p_izvor yields (aop_id, gruparacuna);
-- the digit groups of gruparacuna before "bez" are account prefixes, those after it are excluded; the longest prefix wins
CREATE OR REPLACE FUNCTION konta_aop_popuni(p_kolona text, p_izvor text) RETURNS integer AS $$
DECLARE n integer;
BEGIN
  EXECUTE format('UPDATE kontni_plan k SET %I = x.aop_id FROM ('
    || 'SELECT DISTINCT ON (kp.konto_id) kp.konto_id, g.aop_id FROM kontni_plan kp JOIN ('
    || 'SELECT s.aop_id, m[1] AS grupa, ARRAY(SELECT b[1] FROM regexp_matches(substr(lower(s.gruparacuna), strpos(lower(s.gruparacuna), %L) + 3), %L, %L) b '
    || 'WHERE strpos(lower(s.gruparacuna), %L) > 0) AS bez '
    || 'FROM (%s) s, regexp_matches(split_part(lower(coalesce(s.gruparacuna, %L)), %L, 1), %L, %L) m'
    || ') g ON kp.konto_id LIKE g.grupa || %L AND NOT EXISTS (SELECT 1 FROM unnest(g.bez) e WHERE kp.konto_id LIKE e || %L) '
    || 'ORDER BY kp.konto_id, length(g.grupa) DESC, g.aop_id) x WHERE k.konto_id = x.konto_id',
    p_kolona, 'bez', '[0-9]+', 'g', 'bez', p_izvor, '', 'bez', '[0-9]+', 'g', '%', '%');
  GET DIAGNOSTICS n = ROW_COUNT;
  RETURN n;
END $$ LANGUAGE plpgsql;

-- AOP for the balance sheet and income statement (AOP below 2000)
CREATE OR REPLACE FUNCTION konta_aop() RETURNS integer AS $$
  SELECT konta_aop_popuni('aop_id', 'SELECT aop_id, gruparacuna FROM aop_brojevi WHERE aop_id < 2000'
    || ' UNION ALL SELECT aop_id, gruparacuna FROM bilans_stanja_apr UNION ALL SELECT aop_id, gruparacuna FROM bilans_uspeha_apr')
$$ LANGUAGE sql;
-- AOP 2000: other comprehensive result
CREATE OR REPLACE FUNCTION konta_aop2() RETURNS integer AS $$
  SELECT konta_aop_popuni('aop_2', 'SELECT aop_id, gruparacuna FROM aop_brojevi WHERE aop_id BETWEEN 2000 AND 2999'
    || ' UNION ALL SELECT aop_id, gruparacuna FROM ostali_rezultat_apr')
$$ LANGUAGE sql;
-- AOP 3000: cash flows (tokovi_gotovine_apr has no account groups, so only the AOP list is used)
CREATE OR REPLACE FUNCTION konta_aop3() RETURNS integer AS $$
  SELECT konta_aop_popuni('aop_3', 'SELECT aop_id, gruparacuna FROM aop_brojevi WHERE aop_id BETWEEN 3000 AND 3999')
$$ LANGUAGE sql;
-- AOP 4000: changes in equity
CREATE OR REPLACE FUNCTION konta_aop4() RETURNS integer AS $$
  SELECT konta_aop_popuni('aop_4', 'SELECT aop_id, gruparacuna FROM aop_brojevi WHERE aop_id BETWEEN 4000 AND 4999'
    || ' UNION ALL SELECT aop_id, gruparacuna FROM promene_kapitala_apr')
$$ LANGUAGE sql;
-- AOP 9000: statistical report
CREATE OR REPLACE FUNCTION konta_aop9() RETURNS integer AS $$
  SELECT konta_aop_popuni('aop_9', 'SELECT aop_id, gruparacuna FROM aop_brojevi WHERE aop_id BETWEEN 9000 AND 9999'
    || ' UNION ALL SELECT aop_id, gruparacuna FROM statisticki_izvestaj_apr')
$$ LANGUAGE sql;

-- PK1 book column of each account, taken from the document types booked on it (longest matching account prefix)
CREATE OR REPLACE FUNCTION konto_kolonapk1() RETURNS integer AS $$
DECLARE n integer;
BEGIN
  UPDATE kontni_plan k SET kolonapk1 = x.kolonapk1
  FROM (SELECT DISTINCT ON (kp.konto_id) kp.konto_id, v.kolonapk1 FROM kontni_plan kp
        JOIN vrstadokumenta v ON coalesce(v.konto_id, '') <> '' AND v.kolonapk1 > 0 AND kp.konto_id LIKE v.konto_id || '%'
        ORDER BY kp.konto_id, length(v.konto_id) DESC, v.vrstadokumenta_id) x
  WHERE k.konto_id = x.konto_id;
  GET DIAGNOSTICS n = ROW_COUNT;
  RETURN n;
END $$ LANGUAGE plpgsql;

-- Renumbers accounts by the pairs in izmena_konta: an account starting with stari_konto gets novi_konto in place of that prefix,
-- in the chart of accounts (an account whose new number already exists is dropped) and in every account column of the schema
CREATE OR REPLACE FUNCTION izmena_konta_tabela() RETURNS integer AS $$
DECLARE p record; c record; n integer := 0;
BEGIN
  FOR p IN SELECT stari_konto, novi_konto FROM izmena_konta WHERE coalesce(stari_konto, '') <> '' AND novi_konto IS NOT NULL
           ORDER BY length(stari_konto) DESC LOOP
    DELETE FROM kontni_plan k WHERE k.konto_id LIKE p.stari_konto || '%'
      AND EXISTS (SELECT 1 FROM kontni_plan d WHERE d.konto_id = p.novi_konto || substr(k.konto_id, length(p.stari_konto) + 1));
    UPDATE kontni_plan SET konto_id = p.novi_konto || substr(konto_id, length(p.stari_konto) + 1) WHERE konto_id LIKE p.stari_konto || '%';
    FOR c IN SELECT col.table_name, col.column_name FROM information_schema.columns col
             JOIN information_schema.tables t ON t.table_schema = col.table_schema AND t.table_name = col.table_name AND t.table_type = 'BASE TABLE'
             WHERE col.table_schema = current_schema() AND col.data_type IN ('character varying', 'character', 'text')
               AND col.table_name NOT IN ('kontni_plan', 'izmena_konta')
               AND (col.column_name ~ '(^|_)konto(_|$)' OR col.column_name ~ '^kon_[0-9]'
                    OR (col.table_name IN ('objekti_konta', 'objekti_konta_gp', 'shema_konta_oz', 'shema_konta_oz_vanro') AND col.column_name NOT LIKE 'oz_vrsta%'))
    LOOP
      EXECUTE format('UPDATE %I SET %I = $1 || substr(%I, length($2) + 1) WHERE %I LIKE $2 || %L',
                     c.table_name, c.column_name, c.column_name, c.column_name, '%') USING p.novi_konto, p.stari_konto;
    END LOOP;
    n := n + 1;
  END LOOP;
  RETURN n;
END $$ LANGUAGE plpgsql;

-- Search fields of a table for TraziSifarnik: label (column comment, else column name), type and column name
CREATE OR REPLACE FUNCTION ocitaj_sif_comb_java(p_tabela varchar)
RETURNS TABLE(o_opis_polja varchar, o_tip_polja varchar, o_naziv_polja varchar) AS $$
  SELECT coalesce(col_description(format('%I', p_tabela)::regclass, c.ordinal_position::integer), c.column_name)::varchar,
         c.data_type::varchar, c.column_name::varchar
  FROM information_schema.columns c
  WHERE c.table_schema = current_schema() AND c.table_name = p_tabela
  ORDER BY c.ordinal_position
$$ LANGUAGE sql STABLE;

-- SELECT text for the TraziSifarnik grid: all columns of the table, rows whose field matches the LIKE pattern (none: all rows),
-- ordered by the first column (the key)
CREATE OR REPLACE FUNCTION ocitaj_sif_grid_java(p_tabela varchar, p_polje varchar, p_uslov varchar) RETURNS TABLE(upitv varchar) AS $$
  SELECT (format('SELECT * FROM %I', p_tabela)
          || CASE WHEN coalesce(p_polje, '') = '' OR coalesce(p_uslov, '') = '' THEN ''
                  ELSE format(' WHERE CAST(%I AS text) ILIKE %L', p_polje, p_uslov) END
          || ' ORDER BY 1')::varchar
$$ LANGUAGE sql STABLE;
