// Stand-in for the NBS account-holders SOAP port (CompanyAccountXmlServiceSoap); answers from the nbs.podaci data file.
package org.nbs.imaociracuna;

import org.alrorex.nbs.lokalni.NbsPodaci;

public class CompanyAccountXmlServiceSoap {

    /** Racuni firmi po maticnom broju, PIB-u ili delovima racuna (0 i "" su bez uslova), kao XML CompanyAccountDataSet. */
    public String getCompanyAccount(long nationalIdentificationNumber, String taxIdentificationNumber, long bankCode, long accountNumber,
            int controlNumber, String companyName, String city, long startItem, long endItem, AuthenticationHeader ah) {
        NbsPodaci p = NbsPodaci.izPodesavanja();
        p.proveriPrijavu(ah.getUserName(), ah.getPassword(), ah.getLicenceID());
        return p.racuni(nationalIdentificationNumber, taxIdentificationNumber, bankCode, accountNumber, controlNumber, companyName, city, startItem, endItem);
    }
}
