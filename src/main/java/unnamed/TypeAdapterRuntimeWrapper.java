package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Writes a value with the adapter of its runtime type when that is more specific than the declared
 * type, unless that adapter is only the reflective one and the declared type has its own.
 */
public final class TypeAdapterRuntimeWrapper<T> extends TypeAdapter<T> {
  public final Gson context;
  public final TypeAdapter<T> delegate;
  public final Type type;

  public TypeAdapterRuntimeWrapper(Gson context, TypeAdapter<T> delegate, Type type) {
    this.context = context;
    this.delegate = delegate;
    this.type = type;
  }

  @Override
  public T read(JsonReader in) throws IOException {
    // Reading always uses the declared type's adapter, because the runtime type of JSON input is
    // not known.
    return delegate.read(in);
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  @Override
  public void write(JsonWriter out, T value) throws IOException {
    TypeAdapter chosen = delegate;
    Type runtimeType = type;
    // Only a non-null value declared as Object, a type variable or a plain class switches to its
    // runtime class; parameterized types keep the declared type.
    if (value != null
        && (type == Object.class || type instanceof TypeVariable<?> || type instanceof Class<?>)) {
      runtimeType = value.getClass();
    }
    // Identity compare: when the value's class is the declared class, the same Class object comes
    // back, so no second lookup happens.
    if (runtimeType != type) {
      TypeAdapter runtimeTypeAdapter = context.getAdapter(TypeToken.get(runtimeType));
      if (!isReflective(runtimeTypeAdapter)) {
        // The user registered a type adapter for the runtime type, so it wins.
        chosen = runtimeTypeAdapter;
      } else if (!isReflective(delegate)) {
        // The declared type has its own adapter, which beats the reflective one of the runtime type.
        chosen = delegate;
      } else {
        // Both adapters are reflective, so the runtime type's adapter is used because it sees the
        // subclass fields.
        chosen = runtimeTypeAdapter;
      }
    }
    chosen.write(out, value);
  }

  /** The reflective adapter of this package or the one the Gson context hands out */
  private static boolean isReflective(TypeAdapter<?> adapter) {
    return adapter instanceof ReflectiveTypeAdapterFactory.Adapter
        || adapter instanceof com.google.gson.internal.bind.ReflectiveTypeAdapterFactory.Adapter;
  }
}
