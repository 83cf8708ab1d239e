package com.drarovel.all_in_one.taxi.models;

import java.io.Serializable;

import lombok.Data;

/**
 * Settings of a payment at the web payment page; handed to that screen as a Serializable extra.
 */
@Data
public class PagoPluxModel implements Serializable {

    private boolean payboxProduction;
    private String payboxEnvironment;
    private String payboxRemail;
    private String payboxSendname;
    private String payboxSendmail;
    private String payboxRename;
    private String payboxDescription;
    private String payboxDirection;
    private String payboxBase0;
    private String payboxBase12;
    private boolean payboxRecurrent;
    private String payboxIdPlan;
    private boolean payboxPermitirCalendarizar;
    private boolean payboxPagoInmediato;
    private boolean payboxCobroPrueba;
    private String payBoxClientName;
    private String payBoxClientPhone;
    private String payBoxClientIdentification;
}
