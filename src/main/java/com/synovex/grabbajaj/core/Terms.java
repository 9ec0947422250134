/*
 * Builds the app's terms-of-use text as one HTML string through a single static method that takes
 * no input and keeps no state. Each call starts fresh and appends eight numbered sections in
 * order, each a heading paragraph followed by its body paragraphs, so the result is ready for any
 * view that renders basic HTML tags.
 */
package com.synovex.grabbajaj.core;

public class Terms {

    /**
     * Static and argument-free, so callers need no instance; every call rebuilds and returns an
     * equal string.
     */
    public static final String TermsText(){

        String text="<p>1. Basic Terms</p>";
        text += "<p>a. You must be above <b>18</b> years old. </p>";
        text += "<p>b. You must not attempt to use this system to pursue any crime. Serious punitive measures will be taken against any form of crime.</p>";
        // Sections 1 and 2 end with two <br> tags, later sections with one <br />, which sets the
        // gap before the next heading.
        text += "<p>c. You must be able to speak SWAHILI language. If you can not speak SWAHILI language, please call us for none swahili speakers help.</p><br><br>";

        text += "<p>2. General Conditions</p>";
        text += "<p>a. We are not liable for any loss or damage caused by BAJAJ service provider.</p>";
        text += "<p>b. We are not liable for any loss or damage caused by our software system to your mobile device. Please use it as is.</p>";
        text += "<p>c. You must NOT use this software to for any financial gain without our permission.</p>";
        text += "<p>d. You must NOT use this software out side of United Republic of Tanzania soil. We will not deal with anything happen out side of Tanzania.</p><br><br>";

        text += "<p>3. What we do</p>";
        text += "<p>We provide information on BAJAJ service provider at your closest area.</p><br />";

        text += "<p>4. What we DON'T do</p>";
        text += "<p>We DO NOT provide BAJAJ pick up service.</p><br />";

        text += "<p>5. What do we take from your phone</p>";
        text += "<p>We only access your phone call service when you click 'CALL button' on BAJAJ details page.</p><br />";

        text += "<p>6. How do we use your details</p>";
        text += "<p>We use your details to locate near by BAJAJ service providers only.</p><br />";

        text += "<p>7. Who can see your details</p>";
        text += "<p>Our software system can see and use your details. We don't share or give your details to another business entity or person.</p><br />";

        text += "<p>8. Governing Law & Venue</p>";
        text += "<p>These Terms of Use are governed by and construed in accordance with Tanzania laws only.</p><br />";

        return text;
    }
}
