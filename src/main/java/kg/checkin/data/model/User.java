/*
 * User profile fields; some are only readable and some only writable.
 */
package kg.checkin.data.model;

public class User {
    private String full_name;
    private String phone;
    /**
     * email has a setter but no getter, while phone, photo, specialist_slug and is_specialist have
     * getters but no setters, so local edits can't touch them.
     */
    private String email;
    private String sex;
    /**
     * birth_date stays a raw string; no date format is enforced here.
     */
    private String birth_date;
    private String photo;
    private String specialist_slug;
    private boolean is_specialist;

    public String getFull_name() {
        return full_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getSex() {
        return sex;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSpecialist_slug() {
        return specialist_slug;
    }

    public boolean isIs_specialist() {
        return is_specialist;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }
}
