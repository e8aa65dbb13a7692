;; Stand-in for mount (mount.core), which neither Maven Central nor Debian serves.
;; It holds only what hs calls: states registered by defstate's expansion are
;; started in :order with the args given and stopped in reverse order.
(ns mount.core)

(defonce ^:private states (atom {}))
(defonce ^:private swaps (atom {}))
(defonce ^:private start-args (atom nil))

(defn running-noop? [state-name]
  (let [{state-var :var status :status} (@states state-name)]
    (and (contains? status :started) (= :noop (:on-reload (meta state-var))))))

(defn mount-it [state-var state-name state]
  (swap! states assoc state-name (assoc state :var state-var)))

(defn swap-states [swapped]
  (swap! swaps merge swapped))

(defn args [] @start-args)

(defn- in-order [state-vars]
  (sort-by (comp :order val) (if (seq state-vars) (select-keys @states (map str state-vars)) @states)))

(defn start [& state-vars]
  (doseq [[state-name {state-var :var status :status :as state}] (in-order state-vars)
          :when (not (contains? status :started))]
    (alter-var-root state-var (constantly ((:start (@swaps state-var state)))))
    (swap! states assoc-in [state-name :status] #{:started})))

(defn start-with-args [xs]
  (reset! start-args xs)
  (start))

(defn stop [& state-vars]
  (doseq [[state-name {stop :stop status :status}] (reverse (in-order state-vars))
          :when (contains? status :started)]
    (when stop (stop))
    (swap! states assoc-in [state-name :status] #{:stopped})))
