/*
 * Persisted notification record stored through Sugar ORM's SugarRecord, holding a title, a body
 * and a date. The no-argument constructor keeps the field defaults, while the three-argument
 * constructor and the setters reject null through Intrinsics before storing a value.
 */
package ml.seebapppp.sibbet.models;

import com.orm.SugarRecord;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * <h1>MyNotification</h1>
 * Notification with a title, a body and a date.
 */
public final class MyNotification extends SugarRecord {
    /**
     * Title and body default to empty strings, so a record built with the no-argument constructor
     * never returns null from its getters.
     */
    private String title = "";
    private String body = "";
    /**
     * The default date is the moment the object is constructed, not the moment it is saved.
     */
    private Date date = new Date();

    public MyNotification(){}

    /**
     * Each argument passes through Intrinsics.checkParameterIsNotNull before it is stored, as in every setter below.
     */
    public MyNotification(String title, String body, Date date){
        Intrinsics.checkParameterIsNotNull(title,"title");
        Intrinsics.checkParameterIsNotNull(body,"body");
        Intrinsics.checkParameterIsNotNull(date,"date");
        this.title = title;
        this.body = body;
        this.date = date;
    }

    public final String getBody() {
        return this.body;
    }

    public final Date getDate() {
        return this.date;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setBody(String str) {
        Intrinsics.checkParameterIsNotNull(str,"<set-?>");
        this.body = str;
    }

    public final void setDate(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "<set-?>");
        this.date = date;
    }

    public final void setTitle(String str) {
        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
        this.title = str;
    }

}
