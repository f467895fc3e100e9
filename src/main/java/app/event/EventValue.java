/*
 * A concrete, immutable Event that holds an optional code and optional product data, plus a
 * required payload and priority. equals and hashCode cover all four fields and handle nulls.
 */
package app.event;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.ProductData;

final class EventValue extends Event {

    private final Integer code;
    private final Object payload;
    private final Priority priority;
    private final ProductData productData;

    /**
     * code and productData may be null. A null payload or priority fails here with
     * NullPointerException, so later methods can dereference those two fields without checks.
     */
    EventValue(Integer code, Object payload, Priority priority, ProductData productData) {
        this.code = code;
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
        this.productData = productData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any Event through its getters, not only against EventValue fields, so
        // another Event subclass holding equal values also matches.
        if (o instanceof Event) {
            Event other = (Event) o;
            if ((this.code == null ? other.getCode() == null
                    : this.code.equals(other.getCode()))
                    && this.payload.equals(other.getPayload())
                    && this.priority.equals(other.getPriority())) {
                // A null productData matches only a null one on the other side; otherwise
                // productData's equals decides.
                ProductData productData = this.productData;
                if (productData == null) {
                    if (other.getProductData() == null) {
                        return true;
                    }
                } else if (productData.equals(other.getProductData())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order: XOR, then multiply by 1000003, with a null code counting as
        // 0, so a null code first yields 0 ^ 1000003. productData is XORed in last, with no final
        // multiply.
        int hash = ((((((this.code == null ? 0 : this.code.hashCode()) ^ 1000003) * 1000003)
                ^ this.payload.hashCode()) * 1000003)
                ^ this.priority.hashCode()) * 1000003;
        ProductData productData = this.productData;
        return hash ^ (productData == null ? 0 : productData.hashCode());
    }

    @Override
    public Integer getCode() {
        return this.code;
    }

    @Override
    public Object getPayload() {
        return this.payload;
    }

    @Override
    public Priority getPriority() {
        return this.priority;
    }

    @Override
    public ProductData getProductData() {
        return this.productData;
    }

    @Override
    public String toString() {
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + "}";
    }
}
