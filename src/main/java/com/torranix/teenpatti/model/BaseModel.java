/*
 * Empty base class; CartItem and NotificationItem extend it but gain no members.
 */
package com.torranix.teenpatti.model;

class BaseModel {
}
