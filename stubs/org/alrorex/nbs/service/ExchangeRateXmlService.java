// Stand-in for the NBS exchange-rate SOAP service client (ExchangeRateXmlService); answers from the nbs.podaci data file.
package org.alrorex.nbs.service;

public class ExchangeRateXmlService {

    public ExchangeRateXmlServiceSoap getExchangeRateXmlServiceSoap() {
        return new ExchangeRateXmlServiceSoap();
    }
}
