// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: annotation-driven view injection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ViewUtils {

	/** Sets the layout of the nearest @ContentView, then injects against the window's views. */
	public static void inject(Activity activity) {
		for (Class<?> c : chain(activity.getClass())) {
			ContentView contentView = c.getAnnotation(ContentView.class);
			if (contentView != null) {
				activity.setContentView(contentView.value());
				break;
			}
		}
		inject(activity, activity.getWindow().getDecorView());
	}

	/**
	 * Fills the @ViewInject fields and binds the @OnClick methods of handler's class and its
	 * superclasses with views found under root. An id that root lacks, or a view that does not fit
	 * the field's type, is skipped.
	 */
	public static void inject(final Object handler, View root) {
		// Only @ViewInject and @OnClick are honoured; xUtils also injects @ResInject and
		// @PreferenceInject fields and binds its other event annotations, such as @OnLongClick and
		// @OnItemClick.
		List<Class<?>> classes = chain(handler.getClass());
		// Superclasses first, so a subclass's click binding for the same id wins.
		for (int i = classes.size() - 1; i >= 0; i--) {
			Class<?> c = classes.get(i);
			for (Field field : c.getDeclaredFields()) {
				ViewInject viewInject = field.getAnnotation(ViewInject.class);
				if (viewInject == null) {
					continue;
				}
				View view = root.findViewById(viewInject.value());
				if (view != null && field.getType().isInstance(view)) {
					try {
						field.setAccessible(true);
						field.set(handler, view);
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					}
				}
			}
			for (final Method method : c.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick == null) {
					continue;
				}
				// The annotated Method itself is invoked (not one looked up by name).
				method.setAccessible(true);
				for (int id : onClick.value()) {
					View view = root.findViewById(id);
					if (view != null) {
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								invoke(method, handler, v);
							}
						});
					}
				}
			}
		}
	}

	private static void invoke(Method method, Object handler, View v) {
		try {
			method.invoke(handler, v);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		}
	}

	/** The class and its superclasses, up to (not including) the framework's own classes. */
	private static List<Class<?>> chain(Class<?> c) {
		List<Class<?>> classes = new ArrayList<Class<?>>();
		for (; c != null && !c.getName().startsWith("android.") && !c.getName().startsWith("java."); c = c.getSuperclass()) {
			classes.add(c);
		}
		return classes;
	}
}
