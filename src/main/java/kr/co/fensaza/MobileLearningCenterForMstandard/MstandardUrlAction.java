/*
 * Decides whether a URL counts as a home page: any URL containing one of the listed paths is
 * rejected, and every other URL is left to the base UrlAction check.
 */
package kr.co.fensaza.MobileLearningCenterForMstandard;

import kr.co.FensazaLib.Common.UrlAction;

public class MstandardUrlAction extends UrlAction {

    @Override
    public boolean CheckHomeUrl(String url) {
        // Matching is case-insensitive, so "/Lecture/Category" is rejected too, but the base check
        // receives the original url; a null url throws here.
        String checkUrl = url.toLowerCase();
        return checkUrl.contains("/imgcategory/contents")
            || checkUrl.contains("/imgclassroom/series")
            || checkUrl.contains("/imgclassroom/contents")
            ? false : checkUrl.contains("/lecture/category")	// 전체강좌
            ? false : checkUrl.contains("/classroom/online")	// 라이브
            || checkUrl.contains("/my/my.aspx")					// 마이페이지
            ? false : checkUrl.contains("/imgclassroom/studysummary")
            ? false :  super.CheckHomeUrl(url);
    }
}
