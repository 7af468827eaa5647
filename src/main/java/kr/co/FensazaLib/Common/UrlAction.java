/*
 * Gives the base back-key rule, which ignores the address and always answers true, so every page
 * counts as home.
 */
package kr.co.FensazaLib.Common;

public class UrlAction
{
    // On a home page the back key leaves the main screen; every page counts as home unless a
    // company says otherwise.
    public boolean CheckHomeUrl(String url) {
        return true;
    }
}
