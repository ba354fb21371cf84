package com.torranix.teenpatti.model;

/**
* This class Credentials contains Username , Password , RememberMe
*
*/
public class Credentials {

    String username;
    String password;
    /**
     * Public and true by default, so a new instance remembers the login unless a caller sets it
     * false. Username and password start null.
     */
    public boolean rememberMe  = true;

    /**
    * This method is used to get password
    *
    * @return : String of password
    */
    public String getPassword() {
        return this.password;
    }

    /**
    * This method is used to get UserName
    *
    * @return : String of username
    */
    public String getUsername() {
        return this.username;
    }

    /**
    * This method is used to set password
    *
    * @param password - String of password
    */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
    * This method is used to set UserName
    *
    * @param username - String of UserName
    */
    public void setUsername(String username) {
        this.username = username;
    }


}
