CREATE TABLE kontni_plan (konto_id varchar PRIMARY KEY, naziv varchar, engl_naziv varchar, aop_id integer, aop_2 integer, aop_3 integer,
 aop_4 integer, aop_9 integer, analitika integer, ios integer, profitnicentar integer, objekat integer, troskovnomesto integer,
 devizno integer, kolonapk1 integer, pdv integer, ispravka integer, prenosi_se integer, kontrola_pdv integer, indirektni_trosak integer,
 blagajna integer, razlika_uceni integer, planske_cene integer, promet_partnera integer, tekuci_kepu integer, otkup_poljop integer,
 provizija integer, tekuci_racun integer, likvidnost integer, kompenzacija integer, indirektni_trosak_analiza integer,
 tokovi_gotovine integer, sektor integer);
CREATE TABLE izmena_konta (stari_konto varchar PRIMARY KEY, novi_konto varchar);
CREATE TABLE shema_konta (shema_konta_id serial PRIMARY KEY, kon_5990 varchar, kon_6990 varchar, kon_7100 varchar, kon_7110 varchar,
 kon_7120 varchar, kon_7200 varchar, kon_7210 varchar, kon_7220 varchar, kon_7230 varchar, kon_7240 varchar, kon_3410 varchar, kon_3510 varchar);
CREATE TABLE carinska_tarifa (carinska_tarifa_id varchar PRIMARY KEY, naziv varchar, opis varchar, jed_mere varchar, stopa numeric);
CREATE TABLE sifpla_konto (sifpla_konto_id varchar PRIMARY KEY, konto_id varchar, status integer);
CREATE TABLE tekuci_konto (tekuci_racun_id varchar PRIMARY KEY, konto_id varchar, status integer);
CREATE TABLE banke_izvoz (banke_izvoz_id integer PRIMARY KEY, nazivbanke varchar, tekuciracun varchar, konto_id varchar, funkcija varchar,
 vrstadokumenta_id integer, vrstadokumenta_pk1 integer);
CREATE TABLE vrsta_robe_izvoz (vrsta_robe_izvoz_id integer PRIMARY KEY, opis varchar);
CREATE TABLE oznake_valuta (sifra_valute integer PRIMARY KEY, oznaka_valute varchar, vazi_za integer, drzava varchar, redosled numeric);
CREATE TABLE kursna_lista (kursna_lista_id serial PRIMARY KEY, datum_formiranja date, sifra_valute integer, broj_liste integer,
 datum_promene date, kupovni numeric, prodajni numeric, srednji numeric, primena_od date, primena_do date, kurs_firma numeric);
CREATE TABLE kam_tabele (sifra_tabele integer PRIMARY KEY, naziv_tabele varchar);
CREATE TABLE kam_stope (kam_stope_id serial PRIMARY KEY, sifra_tabele integer, datum date, stopa numeric, dana integer, nacin_obracuna integer);
CREATE TABLE tarife (tarife_id integer PRIMARY KEY, tarifenaziv varchar, tarifestopa numeric, tarifevrsta integer, tarifefiskal integer,
 ind_stope integer, redosled integer, oznaka_fiskalizacija varchar, oznaka_prihod varchar, konto_id varchar, konto_9 varchar,
 konto_datavans varchar, konto_izdatrn varchar, konto_maloprod varchar, konto_primavans varchar, konto_primrn varchar,
 konto_prodajaim varchar, konto_sopstpot varchar, konto_uslinlic varchar, konto_uvozdob varchar, konto_vracpdv varchar,
 konto_datavans_rg varchar, konto_izdatrn_rg varchar, konto_maloprod_rg varchar, konto_primavans_rg varchar, konto_primrn_rg varchar,
 konto_prodajaim_rg varchar, konto_sopstpot_rg varchar, konto_uslinlic_rg varchar, konto_uvozdob_rg varchar, konto_vracpdv_rg varchar,
 konto_porduznik_ir varchar, konto_porduznik_pr varchar);
CREATE TABLE tip_dokumenta (tip_dokumenta integer PRIMARY KEY, opis varchar);
CREATE TABLE vrstadokumenta (vrstadokumenta_id integer PRIMARY KEY, naziv varchar, opis varchar, status varchar, avans integer,
 tip_dokumenta integer, kolonatk integer, kolonapk1 integer, kolonaepo integer, kolonakepu integer, oznakanaloga varchar, u_detalji varchar,
 u_stavke varchar, pstanje integer, kolicinavrednost integer, koristipc integer, drugakolicina integer, ideukepu integer, troskovnomesto integer,
 prenos integer, nivelacija integer, kontiranje integer, pdvevidencija integer, objekat integer, pazar integer, evidencijakd integer,
 viseobjekata integer, menjacenzal integer, menjaprodcen integer, samo_jedna_stavka integer, vodi_se_lager integer, cena_na_dokumentu integer,
 menja_cenu_u_cenovniku integer, stampa_fiskal integer, pros_nab_cen integer, konto_id varchar, klasa_ekran varchar, stampa varchar,
 rekapitulacija varchar, knjizenje varchar, rasknjizenje varchar, objekti_id integer, magacin_partner integer, veza_tip integer,
 interna_sifra integer, tip_prodaje varchar, magacin_lozinka integer, povracaj_robe integer, konto_partner varchar, kontirase integer,
 restauracija integer, rabat_dokument integer, tokovi_gotovine integer, realizacija_nabavka integer, izmena_zaglavlja integer,
 oznaka_efaktura varchar, fiskalizacija integer, naziv_efaktura varchar, indikator_sef integer, xml_prilog integer, oznaka_zbirna_id varchar,
 analiza_isporuke integer, obracun_ruc integer, tovarni_list integer);
CREATE TABLE vrsta_pk1 (vrsta_pk1_id integer PRIMARY KEY, naziv varchar, opis varchar, prodajnomesto integer, pazar integer, kolonapk1 integer,
 porez integer, evidkd integer, kolonatk integer, kolonaepo integer, kolonakepu integer, kolonatekuci integer, racun_uplata integer,
 trosak_prihod integer, ulazi_ukd integer);
CREATE TABLE vrsta_knjizenja (vrsta_knjizenja_id integer PRIMARY KEY, naziv varchar, opis varchar, duguje_potrazuje integer, pdv integer);
CREATE TABLE vrsta_sablona (vrsta_sablona_id integer PRIMARY KEY, opis varchar, vrsta integer);
CREATE TABLE objektvd_opis (objektvdopis_id serial PRIMARY KEY, objekti_id integer, vrstadokumenta_id integer, opis varchar, opisino varchar);
CREATE TABLE subjektvd_opis (subjektvdopis_id serial PRIMARY KEY, subjekti_id integer, vrstadokumenta_id integer, opis varchar, opisino varchar);
CREATE TABLE subjekt_notes_tablet (subjekt_notes_tablet_id serial PRIMARY KEY, subjekti_id integer, opis varchar);
CREATE TABLE aop_brojevi (aop_id integer PRIMARY KEY, gruparacuna varchar, pozicija varchar, mikro integer);
CREATE TABLE aop_vrednosti (aopvred_id serial PRIMARY KEY, subjekti_id integer, aop_id integer, vrednost numeric, vrednost_pocetak numeric);
CREATE TABLE bilans_stanja_apr (bilans_stanja_apr_id serial PRIMARY KEY, aop_id integer, gruparacuna varchar, pozicija varchar, mikro integer,
 redosled integer, podnaslov integer);
CREATE TABLE bilans_uspeha_apr (bilans_uspeha_apr_id serial PRIMARY KEY, aop_id integer, gruparacuna varchar, pozicija varchar, mikro integer,
 redosled integer, podnaslov integer);
CREATE TABLE ostali_rezultat_apr (ostali_rezultat_apr_id serial PRIMARY KEY, aop_id integer, gruparacuna varchar, pozicija varchar,
 redosled integer, podnaslov integer);
CREATE TABLE promene_kapitala_apr (promene_kapitala_apr_id serial PRIMARY KEY, aop_id integer, redni_broj integer, grupa integer,
 gruparacuna varchar, pozicija varchar, redosled integer, podnaslov integer);
CREATE TABLE statisticki_izvestaj_apr (statisticki_izvestaj_apr_id serial PRIMARY KEY, aop_id integer, grupa integer, gruparacuna varchar,
 pozicija varchar, redosled integer, podnaslov integer);
CREATE TABLE posebni_podaci_apr (posebni_podaci_apr_id serial PRIMARY KEY, aop_id integer, pozicija varchar, redosled integer, podnaslov integer);
CREATE TABLE tokovi_gotovine_apr (tokovi_gotovine_apr_id serial PRIMARY KEY, aop_id integer, pozicija varchar, redosled integer, podnaslov integer);
CREATE TABLE kontrolna_pravila_apr (kontrolna_pravila_apr_id serial PRIMARY KEY, broj_pravila varchar, kontrolno_pravilo varchar,
 status_pravila varchar, komentar varchar, napomena varchar, redosled integer);
CREATE TABLE regioni (regioni_id serial PRIMARY KEY, naziv varchar, nadregion_id integer, opis varchar, pozicija integer);
CREATE TABLE grupepartnera (grupepartnera_id serial PRIMARY KEY, naziv varchar, nadpart integer, opis varchar, pozicija integer);
CREATE TABLE pravci_otpreme (pravci_otpreme_id serial PRIMARY KEY, naziv varchar, nadpravac_id integer, opis varchar, pozicija integer);
