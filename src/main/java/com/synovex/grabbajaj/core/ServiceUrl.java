/*
 * Builds the REST endpoint URLs as constants by joining one base URL with resource paths, so
 * changing the base moves every endpoint.
 */
package com.synovex.grabbajaj.core;

/**
 * Defines API calls on local and cloud services
 *
 */
public class ServiceUrl {

    // Remote service
    public static final String REST_SERVICE_URL = "https://samplemetro.example/api/";

    // Service APIs calls
    public static final String MOBILE_HOME = REST_SERVICE_URL + "MobileHome";
    /**
     * A different path from MOBILE_BAJAJ_GET: the words are swapped, BajajHomeMobile here versus
     * MobileBajajHome there.
     */
    public static final String MOBILE_BAJAJ_HOME = REST_SERVICE_URL + "BajajHomeMobile";
    public static final String MOBILE_JOBS_GET = REST_SERVICE_URL + "MobileJobs";
    public static final String MOBILE_TICKET = REST_SERVICE_URL + "MobileTicket";
    public static final String MOBILE_PROVIDERS_GET = REST_SERVICE_URL + "mobileproviders";
    public static final String MOBILE_BAJAJ_GET = REST_SERVICE_URL + "MobileBajajHome";
    public static final String MOBILE_BAJAJ_STATION_ADMIN_POST = REST_SERVICE_URL + "BajajStationsAdmin/PostBajajStation";
    public static final String MOBILE_BAJAJ_DISTRICT_ADMIN = REST_SERVICE_URL + "BajajDistrictsAdmin";
    /**
     * Sub-actions are joined with a slash, so this resolves to the base followed by
     * BajajDistrictsAdmin/PostBajajDistrict.
     */
    public static final String MOBILE_BAJAJ_DISTRICT_ADMIN_POST = MOBILE_BAJAJ_DISTRICT_ADMIN + "/" + "PostBajajDistrict";
    /**
     * Ticket actions reuse MOBILE_TICKET, giving paths such as MobileTicket/PostBusTicketBooking.
     */
    public static final String MOBILE_TICKET_POST_BOOKING = MOBILE_TICKET + "/" + "PostBusTicketBooking";
    public static final String MOBILE_TICKET_POST_CONFIRM = MOBILE_TICKET + "/" + "PostConfirm";
    public static final String MOBILE_TICKET_POST_TRAVELLER = MOBILE_TICKET + "/" + "PostTraveller";
    public static final String MOBILE_NATIONALITY = REST_SERVICE_URL + "MobileNationality";

}
