/*
 * Holds a three-field response (result, message, verison), each typed as Object so any value can
 * be stored. Equality and hashing go field by field on whatever runtime objects are held.
 */
package com.drarovel.all_in_one.food.data.remote.model;

import lombok.val;

public class ResponseOk {
    /**
     * With Object fields, equals delegates to each held value's own equals, so a number compared
     * with a string is unequal.
     */
    private Object result;
    private Object message;
    private Object verison;

    protected boolean canEqual(Object other) {
        return other instanceof ResponseOk;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ResponseOk)) return false;
        ResponseOk other = (ResponseOk) o;
        // canEqual is asked of the other object, so a subclass can decline equality and keep
        // equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        // Lombok's val declares a final local whose type comes from the getter, here Object.
        val this$result = this.getResult();
        val other$result = other.getResult();
        if (this$result == null ? other$result != null : !this$result.equals(other$result))
            return false;
        val this$message = this.getMessage();
        val other$message = other.getMessage();
        if (this$message == null ? other$message != null : !this$message.equals(other$message))
            return false;
        val this$verison = this.getVerison();
        val other$verison = other.getVerison();
        return this$verison == null ? other$verison == null : this$verison.equals(other$verison);
    }

    @Override
    public int hashCode() {
        int result = 1;
        val $result = this.getResult();
        result = result * 59 + ($result == null ? 43 : $result.hashCode());
        val $message = this.getMessage();
        result = result * 59 + ($message == null ? 43 : $message.hashCode());
        val $verison = this.getVerison();
        // Same fold as elsewhere: three null fields give ((1*59+43)*59+43)*59+43 = 357642.
        result = result * 59 + ($verison == null ? 43 : $verison.hashCode());
        return result;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public void setVerison(Object verison) {
        this.verison = verison;
    }

    @Override
    public String toString() {
        return "ResponseOk(result=" + this.getResult() + ", message=" + this.getMessage() + ", verison=" + this.getVerison() + ")";
    }

    public Object getResult() {
        return this.result;
    }

    public Object getMessage() {
        return this.message;
    }

    public Object getVerison() {
        return this.verison;
    }
}
