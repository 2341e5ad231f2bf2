// Stand-in for the NBS account-holders SOAP service client (CompanyAccountXmlService); answers from the nbs.podaci data file.
package org.nbs.imaociracuna;

public class CompanyAccountXmlService {

    public CompanyAccountXmlServiceSoap getCompanyAccountXmlServiceSoap12() {
        return new CompanyAccountXmlServiceSoap();
    }
}
