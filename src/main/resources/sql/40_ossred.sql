CREATE TABLE por_amort_grupe (grupe_id integer PRIMARY KEY, naziv varchar, stopa numeric);
CREATE TABLE rac_amort_grupe (grupe_id varchar PRIMARY KEY, naziv varchar, stopa numeric);
CREATE TABLE vrsta_sredstva (vrsta_sredstva_id integer PRIMARY KEY, naziv varchar);
CREATE TABLE smestaj_sredstva (smestaj_sredstva_id integer PRIMARY KEY, naziv varchar, troskovnamesta_id integer);
CREATE TABLE vrsta_dokumenta_os (vrsta_dokumenta_os_id integer PRIMARY KEY, naziv varchar, amortizacija integer, otudjenje integer,
 status integer, nabavka integer);
CREATE TABLE artikli_os (artikli_os_id serial PRIMARY KEY, artikli_id integer, konto_id varchar, isp_konto_id varchar, amort_konto_id varchar,
 vrsta_sredstva_id integer, grupe_id varchar, por_grupe_id integer, inventarski_broj varchar, godina_gradnje varchar, datum_nabavke date,
 partneri_id integer, broj_fakture varchar, datum_fakture date, iznos_fakture numeric, broj_zapisnika varchar, broj_trebovanja varchar,
 smestaj_sredstva_id integer, status_nabavke integer);
CREATE TABLE artikli (artikli_id serial PRIMARY KEY, sifra varchar, naziv varchar, alt_sifra varchar, alt_naziv varchar,
 jedinicamere1 varchar, jedinicamere2 varchar, jedinicamere3 varchar, koefjmer1jmer2 numeric, koefjmer1jmer3 numeric, tarife_id integer,
 vrsta integer, proizvodjaci_id integer, grupe_id integer, grupe_web_id integer, grupe_rabat_id integer, grupe_valuta_id integer,
 status_id integer, akciza_id integer, akciza_grupe_sef_id integer, lokacija_odvajanje_id integer, otkup_sorta_id integer,
 otkup_program_id integer, carinska_tarifa_id varchar, kasa_idprodaja integer, kasa_idnabavka integer, varijanta integer,
 tezina numeric, tezina_opasno numeric, tezina_akciza numeric, transpak numeric, transpakopis varchar, komerpak numeric, komerpakopis varchar,
 zapremina numeric, debljina numeric, paleta_sadrzi numeric, jmer_tpak varchar, adresa varchar, kataloskibroj varchar, statistika varchar,
 grupacc varchar, madaknaz varchar, rabatkupcu numeric, valutakupcu integer, vpmarza numeric, mpmarza numeric, vpcena numeric, mpcena numeric,
 vaga integer, vrsta_dpu varchar, uno_poslato integer, saljese integer, barkod_uno varchar, barkod_porudzbina varchar, akcija integer,
 kolicina_akcija numeric, datum_akcija date, datum_akcija_do date, kolicina_rabat numeric, rabat_kolicina numeric, rabat_akcija numeric,
 akcija_mpcena numeric, nacin_prodaje integer, obracun_ruc integer, sifra_tikves varchar, iso_izvestaj integer, riflete integer,
 nivelacija integer, cena_nivelacija numeric, cena_nivelacija_vp numeric, info_rabat numeric, ekotaksa numeric, primena_takse integer,
 eko_naruci_artikal integer, deli_se integer, naknadna_ruc integer, promena_mpcene integer, dozvoljen_rabat integer, broj_lota varchar,
 transport_kod varchar, dodatni_rabat numeric, aktivan integer, obrada varchar, boja varchar, rendom integer, model varchar,
 oznaka_masine varchar, oznaka_kategorije varchar, oznaka_brenda varchar, oznaka_duvan varchar);
CREATE TABLE artikli_opis (artikli_opis_id serial PRIMARY KEY, artikli_id integer, opis varchar, deklaracija varchar, deklaracijasr varchar,
 deklaracijams varchar, datum_proizvodnje date, broj integer, dani integer, tip_opis_id integer, vrsta integer, salamura integer,
 dekl_rnalog varchar, dekl_rnalog_def varchar, datum_proizvodnje_rnalog date, broj_rnalog integer, dani_rnalog integer);
CREATE TABLE artikli_vozilo (artikli_vozilo_id serial PRIMARY KEY, artikli_id integer, marka varchar, tip varchar, zemlja_proizvodnje varchar,
 broj_sasije varchar, broj_motora varchar, osnovna_boja varchar, vrsta_goriva varchar, broj_tockova integer, broj_vrata integer,
 godina_proizvodnje integer, kilometraza varchar, vrsta varchar, snaga_motora varchar, radna_zapremina varchar, masa_praznog varchar,
 dozvoljena_nosivost varchar, broj_mesta_sedenje varchar, broj_mesta_stajanje varchar, reg_broj varchar, motor_opis varchar,
 tip_transmisije varchar, vrsta_np varchar(1), partneri_id integer, poc_garancije date, kraj_garancije date, registracija date,
 redovan_servis date);
CREATE TABLE grupeartikala (grupe_id serial PRIMARY KEY, grupe_sifra integer, naziv varchar, nadgrupa_id integer, pozicija integer,
 rabat numeric, restoran integer, web_naruci integer);
