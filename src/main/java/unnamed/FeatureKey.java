/*
 * Pairs an ApiKey with a Feature as a value key. Equality and hashing use both fields through the
 * library's Objects helpers, so two instances with equal key and feature match in hash-based maps
 * and sets.
 */
package unnamed;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.Objects;

public final class FeatureKey {
  public final ApiKey<?> key;
  public final Feature feature;

  public FeatureKey(ApiKey apiKey, Feature feature, FeatureKeyMarker marker) {
    this.key = apiKey;
    this.feature = feature;
  }

  public static Feature getFeature(FeatureKey featureKey) {
    return featureKey.feature;
  }

  public static ApiKey getKey(FeatureKey featureKey) {
    return featureKey.key;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj != null && (obj instanceof FeatureKey)) {
      FeatureKey featureKey = (FeatureKey) obj;
      // Objects.equal treats two nulls as equal, so instances with null fields can still match
      // each other.
      if (Objects.equal(this.key, featureKey.key) && Objects.equal(this.feature, featureKey.feature)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return Objects.hashCode(this.key, this.feature);
  }

  @Override
  public final String toString() {
    return Objects.toStringHelper(this).add("key", this.key).add("feature", this.feature).toString();
  }
}
