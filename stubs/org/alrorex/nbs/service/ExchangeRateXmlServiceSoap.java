// Stand-in for the NBS exchange-rate SOAP port (ExchangeRateXmlServiceSoap); answers from the nbs.podaci data file.
package org.alrorex.nbs.service;

import org.alrorex.nbs.lokalni.NbsPodaci;

public class ExchangeRateXmlServiceSoap {

    /** Kursna lista vrste 1 (devize) ili 2 (efektiva) za valutu i datume yyyyMMdd, kao XML ExchangeRateDataSet. */
    public String getExchangeRateByCurrency(int currencyCode, String dateFrom, String dateTo, int exchangeRateListTypeID, AuthenticationHeader ah) {
        NbsPodaci p = NbsPodaci.izPodesavanja();
        p.proveriPrijavu(ah.getUserName(), ah.getPassword(), ah.getLicenceID());
        return p.kursevi(currencyCode, dateFrom, dateTo, exchangeRateListTypeID);
    }
}
