/*
 * Builds the contact and address block as an HTML string of paragraphs for display.
 */
package com.synovex.grabbajaj.core;

/**
 * Gives contact us and address details available for
 * display.
 *
 */
public class ContactAndAddress {

    /**
     * Each call builds a new string of four paragraphs: name, town, email and phone.
     */
    public static final String AddressText() {
        StringBuilder addressBld = new StringBuilder();
        addressBld.append("<p><b>Sample Metro Guide Co.</b></p>");
        addressBld.append("<p>Sample Town, Sample Land</p>");
        addressBld.append("<p>info@samplemetro.example</p>");
        addressBld.append("<p>(+000)-555-010102</p>");
        return addressBld.toString();
    }

}
