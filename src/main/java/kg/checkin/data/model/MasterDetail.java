/*
 * Full master profile, filled from JSON and with setters for its editable parts. Gson fills fields
 * by name, except portfolios and certificates, which read the specialist_portfolio and
 * specialist_certificate keys. Every list element type here (Category, Service, Portfolio,
 * MasterCertificate, Company) is Serializable, so the whole profile can go through Java
 * serialization, for example as an Intent extra; a list of a non-Serializable type would break
 * that.
 */
package kg.checkin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MasterDetail implements Serializable {
    private int user_ptr_id;
    private String slug;
    private String specialist_slug;
    private String specialist_status;
    /**
     * Read through isIs_specialist(); Gson sets it from the is_specialist key, and it defaults to
     * false.
     */
    private boolean is_specialist;
    private String full_name;
    private String short_info;
    private String full_info;
    private String street_address;
    private String latitude;
    private String longitude;
    private String phone;
    private String photo;
    private double rating;
    private ArrayList<Category> categories;
    /**
     * Holds a whole list of services despite the singular name; null until parsed or set.
     */
    private ArrayList<Service> service;
    /**
     * The annotation, not the field name, picks the JSON key, so the field can be renamed freely
     * but the key string must stay as it is.
     */
    @SerializedName("specialist_portfolio")
    private ArrayList<Portfolio> portfolios;
    @SerializedName("specialist_certificate")
    private ArrayList<MasterCertificate> certificates;
    /**
     * No setter: only parsing fills it, so a locally built profile leaves it null.
     */
    private ArrayList<Company> company;
    /**
     * Set by the master forms' own checks; not part of the server's JSON.
     */
    private boolean success;

    public int getUser_ptr_id() {
        return user_ptr_id;
    }

    public String getSlug() {
        return slug;
    }

    public String getSpecialist_slug() {
        return specialist_slug;
    }

    public String getSpecialist_status() {
        return specialist_status;
    }

    public boolean isIs_specialist() {
        return is_specialist;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getShort_info() {
        return short_info;
    }

    public String getFull_info() {
        return full_info;
    }

    public String getStreet_address() {
        return street_address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public double getRating() {
        return rating;
    }

    public ArrayList<Category> getCategories() {
        return categories;
    }

    public ArrayList<Service> getService() {
        return service;
    }

    public ArrayList<Portfolio> getPortfolios() {
        return portfolios;
    }

    public ArrayList<MasterCertificate> getCertificates() {
        return certificates;
    }

    public ArrayList<Company> getCompany() {
        return company;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Setters cover only the editable fields; ids, slugs, status, phone, rating and companies keep
     * what parsing gave them.
     */
    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setShort_info(String short_info) {
        this.short_info = short_info;
    }

    public void setFull_info(String full_info) {
        this.full_info = full_info;
    }

    public void setStreet_address(String street_address) {
        this.street_address = street_address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    public void setService(ArrayList<Service> service) {
        this.service = service;
    }

    public void setPortfolios(ArrayList<Portfolio> portfolios) {
        this.portfolios = portfolios;
    }

    public void setCertificates(ArrayList<MasterCertificate> certificates) {
        this.certificates = certificates;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
