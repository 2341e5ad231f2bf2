// Stand-in for the NBS web service client's AuthenticationHeader (user, password, licence sent with each call).
package org.nbs.imaociracuna;

public class AuthenticationHeader {

    private String userName, password, licenceID;

    public String getUserName() { return userName; }
    public void setUserName(String v) { userName = v; }
    public String getPassword() { return password; }
    public void setPassword(String v) { password = v; }
    public String getLicenceID() { return licenceID; }
    public void setLicenceID(String v) { licenceID = v; }
}
