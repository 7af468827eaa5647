/*
 * A single static slot for the current Company; it starts null.
 */
package kr.co.FensazaLib.Common;

import kr.co.FensazaLib.Company.Company;

public class AppMain
{
    // Set by the application; every screen reads its company from here.
    public static Company CompanyInfo;
}
